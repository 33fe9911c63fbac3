/*
 * Describes one camera lens entry with a type, description, video and image URLs, a short title, a
 * size, a duration and a master flag, all kept as strings.
 */
package com.garlenia.bjnews.model.bean;

public class CameralensListBean {
    private String type;
    private String desc;
    private String duration;//视频时长
    /**
     * is_master stays a raw string; nothing here maps it to a boolean.
     */
    private String is_master;
    private String video_url;
    private String image_url;
    private String  smallTitle;
    /**
     * size and duration are stored as text, so any arithmetic on them needs parsing by the caller.
     */
    private String size;

    public String getDesc() {
        return desc;
    }

    public String getDuration() {
        return duration;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_master() {
        return is_master;
    }

    public String getSize() {
        return size;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public String getType() {
        return type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_master(String is_master) {
        this.is_master = is_master;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
