/*
 * Holds one content block of an image-text article: a text description and an image link with its
 * width and height. Width and height are strings, so any layout math must parse them and handle
 * null or empty values first.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class GraphArticleDetailListBean implements Serializable {
    private String desc;
    private String height;
    private String image_url;
    private String width;

    public String getDesc() {
        return desc;
    }

    public String getHeight() {
        return height;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
