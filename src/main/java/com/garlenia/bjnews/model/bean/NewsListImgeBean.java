package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * A cover image of a list item. Held in Serializable beans, so it is Serializable too.
 */
public class NewsListImgeBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
