/*
 * Declares a single no-argument callback for when automatic playback begins.
 */
package com.garlenia.bjnews.ui.video.aliyun.listener;

/**
 * 自动播放开始监听
 */
public interface AutoPlayListener {
    void onAutoPlay();
}
