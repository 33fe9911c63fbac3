/*
 * Reports the sound switch, where true means the volume is on.
 */
package com.garlenia.bjnews.ui.video.aliyun.listener;

/**
 * 音量开关监听
 */
public interface VolumeChangeListener {
    void onVolumeChanged(boolean volumeOn);
}
