/*
 * Reports a quality switch: either the new quality, or a failure code and message.
 */
package com.garlenia.bjnews.ui.video.aliyun.listener;

/**
 * 清晰度切换监听
 */
public interface QualityChangeListener {
    void onQualityChanged(String quality);

    void onQualityChangeFail(int code, String msg);
}
