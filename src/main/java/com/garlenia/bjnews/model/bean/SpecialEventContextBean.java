package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * One entry of a special's event timeline. Held in SpecialListBean, so Serializable.
 */
public class SpecialEventContextBean implements Serializable {
    private String content;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
