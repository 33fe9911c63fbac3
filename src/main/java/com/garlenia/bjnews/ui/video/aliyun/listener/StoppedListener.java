/*
 * Declares a single no-argument callback for when the player stops.
 */
package com.garlenia.bjnews.ui.video.aliyun.listener;

/**
 * 播放器停止监听
 */
public interface StoppedListener {
    void onStop();
}
