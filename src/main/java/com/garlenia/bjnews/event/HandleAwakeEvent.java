package com.garlenia.bjnews.event;

/**
 * Posted (sticky) when a push notification or a deep link asks to open a content: name is the
 * kind of screen ("main", "video", "story", ...), uuid the content, and title, desc and url are
 * used for shared web pages.
 */
public class HandleAwakeEvent {
    private String name;

    private String uuid;

    private String title;

    private String desc;

    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
