/*
 * Pairs a CredentialsBean with an UploadConfigBean and prints both through toString.
 */
package com.garlenia.bjnews.model.bean;

public class StsTokenBean {

    /**
     * Credentials : {"AccessKeyId":"1","AccessKeySecret":"22","Expiration":3,"SecurityToken":4}
     * uploadConfig : {}
     */

    private CredentialsBean Credentials;
    /**
     * Null until set; toString then prints the word null for it.
     */
    private UploadConfigBean uploadConfig;

    public CredentialsBean getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsBean Credentials) {
        this.Credentials = Credentials;
    }

    public UploadConfigBean getUploadConfig() {
        return uploadConfig;
    }

    public void setUploadConfig(UploadConfigBean uploadConfig) {
        this.uploadConfig = uploadConfig;
    }

    /**
     * The concatenation calls each nested object's own toString, and a null field appears as null.
     */
    @Override
    public String toString() {
        return "StsTokenBean{" +
                "Credentials=" + Credentials +
                ", uploadConfig=" + uploadConfig +
                '}';
    }
}
