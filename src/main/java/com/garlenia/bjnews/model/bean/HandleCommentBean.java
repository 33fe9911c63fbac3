/*
 * Carries the three string ids used to act on a comment: the comment's own uuid, the media uuid
 * and the root uuid. All are null until set, and none is validated here.
 */
package com.garlenia.bjnews.model.bean;

public class HandleCommentBean {
    private String comm_uuid;
    private String media_uuid;
    private String root_uuid;

    public String getComm_uuid() {
        return comm_uuid;
    }

    public String getMedia_uuid() {
        return media_uuid;
    }

    public String getRoot_uuid() {
        return root_uuid;
    }

    public void setComm_uuid(String comm_uuid) {
        this.comm_uuid = comm_uuid;
    }

    public void setMedia_uuid(String media_uuid) {
        this.media_uuid = media_uuid;
    }

    public void setRoot_uuid(String root_uuid) {
        this.root_uuid = root_uuid;
    }
}
