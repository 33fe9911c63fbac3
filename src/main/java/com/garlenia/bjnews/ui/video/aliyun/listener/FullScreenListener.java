/*
 * Reports entering or leaving full screen, along with whether the orientation is portrait.
 */
package com.garlenia.bjnews.ui.video.aliyun.listener;

/**
 * 全屏切换监听
 */
public interface FullScreenListener {
    void onFullScreenChanged(boolean fullScreen, boolean portrait);
}
