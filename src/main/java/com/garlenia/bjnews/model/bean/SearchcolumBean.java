package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * A search result tab: its title and the type sent with the search ("0" all, "2" video).
 */
public class SearchcolumBean implements Serializable {
    private String title;
    private String type;

    public SearchcolumBean() {
    }

    public SearchcolumBean(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
