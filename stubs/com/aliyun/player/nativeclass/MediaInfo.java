/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.nativeclass.MediaInfo: what the player
 * learnt about the prepared source (duration in ms, thumbnail sprites of a VOD source).
 */
package com.aliyun.player.nativeclass;

import java.util.ArrayList;
import java.util.List;

public class MediaInfo {

    private int duration;
    private final List<Thumbnail> thumbnailList = new ArrayList<>();

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public List<Thumbnail> getThumbnailList() {
        return thumbnailList;
    }
}
