package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * An image of a picture-and-word live post.
 */
public class ImageListBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
