/*
 * Lists two screen modes, Small and Full.
 */
package com.garlenia.bjnews.ui.video.aliyun.widget;

public enum ScreenMode {
    Small, Full
}
