/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.nativeclass.TrackInfo: one stream of a
 * source (a VOD definition such as "FD" or "HD").
 */
package com.aliyun.player.nativeclass;

public class TrackInfo {

    public enum Type { TYPE_VOD }

    private int index;
    private Type type;
    private String vodDefinition;

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }
}
