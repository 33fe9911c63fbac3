/*
 * Holds four string fields of a liked item behind plain getters and setters, with no checks; any
 * field stays null until it is set.
 */
package com.garlenia.bjnews.model.bean;

/**
 * An item the user praised (my likes list).
 */
public class LikeBean {
    private String uuid;
    private String title;
    private String type;
    /**
     * The add time is kept as the string it was given; it is not parsed here.
     */
    private String add_time;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
