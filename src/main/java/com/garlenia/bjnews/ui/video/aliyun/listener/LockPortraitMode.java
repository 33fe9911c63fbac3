package com.garlenia.bjnews.ui.video.aliyun.listener;

/**
 * 锁定竖屏模式: while one is set on AliyunVodPlayerView, leaving full screen requests no
 * orientation change.
 */
public interface LockPortraitMode {
}
