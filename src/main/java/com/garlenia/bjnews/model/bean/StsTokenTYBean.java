/*
 * Same shape as StsTokenBean, but it holds a CredentialsTYBean, paired with the same
 * UploadConfigBean type.
 */
package com.garlenia.bjnews.model.bean;

public class StsTokenTYBean {

    /**
     * Credentials : {"AccessKeyId":"1","AccessKeySecret":"22","Expiration":3,"SecurityToken":4}
     * uploadConfig : {}
     */

    private CredentialsTYBean Credentials;
    /**
     * UploadConfigBean is shared with StsTokenBean, so a change to that class affects both.
     */
    private UploadConfigBean uploadConfig;

    public CredentialsTYBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsTYBean Credentials) {
        this.Credentials = Credentials;
    }

    public UploadConfigBean getUploadConfig() {
        return uploadConfig;
    }

    public void setUploadConfig(UploadConfigBean uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    /**
     * Built the same way as in StsTokenBean; null fields print as null.
     */
    @Override
    public String toString() {
        return "StsTokenBean{" +
                "Credentials=" + Credentials +
                ", uploadConfig=" + uploadConfig +
                '}';
    }
}
