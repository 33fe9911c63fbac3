package app.tts.player;

/**
 * 播放器状态
 */
public enum PlayerState {
    /**
     * Starting state. The play loop also returns here after 500 ms with no audio.
     */
    Idle,   // 空闲
    Start,  // 播放
    Pause,  // 暂停
    Stop    // 停止

}
