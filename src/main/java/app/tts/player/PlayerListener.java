package app.tts.player;

/**
 * 播放器的回调接口
 */
public interface PlayerListener {
    /**
     * 开始播放
     *
     * @param sessionId 流水号
     */
    void onStart(String sessionId);

    /**
     * 暂停播放
     *
     * @param sessionId 流水号
     */
    void onPause(String sessionId);

    /**
     * 恢复播放
     *
     * @param sessionId 流水号
     */
    void onResume(String sessionId);

    /**
     * 中止播放
     *
     * @param sessionId 流水号
     */
    void onStop(String sessionId);

    /**
     * 播放完成
     *
     * @param sessionId 流水号
     */
    void onComplete(String sessionId);

    /**
     * 播放中
     *
     * @param sessionId 流水号
     * @param progress  播放进度
     */
    void onProgress(String sessionId, double progress);

}
