/*
 * Carries one push notification as seven String fields: its text, the time it was published, type
 * values, a jump URL, a related uuid and an id. Accessors store and return values unchanged with
 * no parsing, so any branching on push_type or special_type compares strings in the caller.
 */
package com.garlenia.bjnews.model.bean;

public class PushMessageBean {

    private String content;
    private String push_relate_uuid;
    private String publish_time;
    private String push_type;
    /**
     * May be null or empty; nothing here checks that it is a well-formed URL before a caller uses
     * it.
     */
    private String push_jump_url;
    private String special_type;
    private String push_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPush_relate_uuid() {
        return push_relate_uuid;
    }

    public void setPush_relate_uuid(String push_relate_uuid) {
        this.push_relate_uuid = push_relate_uuid;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getPush_jump_url() {
        return push_jump_url;
    }

    public void setPush_jump_url(String push_jump_url) {
        this.push_jump_url = push_jump_url;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }
}
