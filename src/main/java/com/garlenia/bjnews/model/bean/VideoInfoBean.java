package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * A video embedded in an article: its cover and size. Held in NewsDetailBean, so Serializable.
 */
public class VideoInfoBean implements Serializable {
    private String cover;
    private String width;
    private String height;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
