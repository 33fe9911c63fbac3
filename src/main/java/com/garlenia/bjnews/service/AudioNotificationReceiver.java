package com.garlenia.bjnews.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlenia.bjnews.audio.AudioPlayerManager;

public class AudioNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Play action: when paused it always starts playback; otherwise isPausedOffline() picks
        // play() or pause(). Actions other than the three handled here are ignored.
        if (action.equals("ACTION_AUDIO_PLAY")) {
            //播放
            if (AudioPlayerManager.getInstance().isPaused()) {
                AudioPlayerManager.getInstance().startPlayback();
            } else {
                if (AudioPlayerManager.getInstance().isPausedOffline()) {
                    AudioPlayerManager.getInstance().play();
                } else {
                    AudioPlayerManager.getInstance().pause();
                }
            }

        } else if (action.equals("ACTION_AUDIO_NEXT")) {
            //下一首
            AudioPlayerManager.getInstance().playNext();
        } else if (action.equals("ACTION_AUDIO_CANCEL")) {
            //关闭
            AudioPlayerManager.getInstance().finishPlayback();
        }
    }
}
