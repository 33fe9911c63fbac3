/*
 * Groups login details (platform, uid, access_token, login_type) with idCardAuthData and a bizSeq
 * string. Each setter simply replaces its field; nothing checks that values are present or belong
 * together, so callers fill every field they need before use.
 */
package com.garlenia.bjnews.model.bean;

public class SfrzUploadBean {

    private String platform;
    private String uid;
    private String access_token;
    private String login_type;
    private String idCardAuthData;

    public String getBizSeq() {
        return bizSeq;
    }

    public void setBizSeq(String bizSeq) {
        this.bizSeq = bizSeq;
    }

    public String getIdCardAuthData() {
        return idCardAuthData;
    }

    public void setIdCardAuthData(String idCardAuthData) {
        this.idCardAuthData = idCardAuthData;
    }

    /**
     * Declared below its accessors, which is legal Java; the getter and setter above read and
     * write this field.
     */
    private String bizSeq;


    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

}
