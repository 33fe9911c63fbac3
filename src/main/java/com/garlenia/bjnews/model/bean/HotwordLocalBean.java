/*
 * Pairs a keyword with a long time value, set through the only constructor and replaceable through
 * setters. There is no no-argument constructor, so both values must be given at creation.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class HotwordLocalBean implements Serializable {
    private String keyword;
    private long time;

    public HotwordLocalBean(String keyword, long time) {
        this.keyword = keyword;
        this.time = time;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getTime() {
        return time;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
