package com.garlenia.bjnews.event;

/**
 * Tells MainActivity how to style the status bar after a video screen: type 1 or 2.
 */
public class VideoCallbackEvent {
    private int type;

    public VideoCallbackEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
