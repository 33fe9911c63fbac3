/*
 * Carries the two string parameters sent with a delete request, an id and a live_uuid; both stay
 * null until set.
 */
package com.garlenia.bjnews.model.bean;

/**
 * 删除图文使用的请求参数
 */
public class DelGraphTextBean {
    private String id;
    private String live_uuid;

    public String getId() {
        return id;
    }

    public String getLive_uuid() {
        return live_uuid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLive_uuid(String live_uuid) {
        this.live_uuid = live_uuid;
    }
}
