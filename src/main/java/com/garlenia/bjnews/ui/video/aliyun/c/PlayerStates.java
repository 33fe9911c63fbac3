/*
 * Declares the play states: normal playback and playback finished.
 */
package com.garlenia.bjnews.ui.video.aliyun.c;

/**
 * 播放状态
 */
public interface PlayerStates {

    public enum PlayState {
        Normal, // 正常情况
        End // 播放完毕
    }

}
