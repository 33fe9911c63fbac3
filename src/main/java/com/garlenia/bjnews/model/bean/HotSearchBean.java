/*
 * Holds one hot search entry, a keyword and the time it was added, both as strings. It is
 * Serializable, so it can be stored or passed whole.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class HotSearchBean implements Serializable {
    private String add_time;
    private String keyword;

    public String getAdd_time() {
        return add_time;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
