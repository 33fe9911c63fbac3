/*
 * Event payload that holds coverUrl and uuid strings. Only the default constructor exists, so both
 * stay null until their setters run.
 */
package com.garlenia.bjnews.event;

/**
 * 刷新声音详情事件
 */
public class RefreshAudioDetailEvent {
    private String coverUrl;
    private String uuid;

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
