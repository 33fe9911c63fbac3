/*
 * Represents one reply in a comment thread: its author's name, uuid and head image, the text, an
 * at_user name and uuid pair, is_zan and zan_num values, and three uuids that place it in the
 * thread. Every field is a String with plain accessors, so threading and counting logic live in
 * the caller.
 */
package com.garlenia.bjnews.model.bean;

public class ReplyListBean {
    private String add_time;
    /**
     * at_user_name and at_user_uuid travel together as a name and uuid pair, but nothing here
     * keeps them in step; setting one leaves the other unchanged.
     */
    private String at_user_name;
    private String at_user_uuid;
    private String comm_uuid;
    private String content;
    private String head_image;
    /**
     * is_zan and zan_num are both text; zan_num needs parsing before arithmetic, and nothing here
     * keeps it consistent with is_zan.
     */
    private String is_zan;
    /**
     * parent_uuid and root_uuid are independent strings; nothing here checks that either refers to
     * an existing reply.
     */
    private String parent_uuid;
    private String root_uuid;
    private String user_name;
    private String user_uuid;
    private String zan_num;



    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAt_user_name() {
        return at_user_name;
    }

    public void setAt_user_name(String at_user_name) {
        this.at_user_name = at_user_name;
    }

    public String getAt_user_uuid() {
        return at_user_uuid;
    }

    public void setAt_user_uuid(String at_user_uuid) {
        this.at_user_uuid = at_user_uuid;
    }

    public String getComm_uuid() {
        return comm_uuid;
    }

    public void setComm_uuid(String comm_uuid) {
        this.comm_uuid = comm_uuid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(String is_zan) {
        this.is_zan = is_zan;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getRoot_uuid() {
        return root_uuid;
    }

    public void setRoot_uuid(String root_uuid) {
        this.root_uuid = root_uuid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public String getZan_num() {
        return zan_num;
    }

    public void setZan_num(String zan_num) {
        this.zan_num = zan_num;
    }


}
