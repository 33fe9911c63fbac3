/*
 * Holds one set of temporary access credentials as four plain strings: key id, key secret,
 * security token and expiration. Instances are built either empty and filled through setters, or
 * all at once through the four-argument constructor. Nothing checks the values, so any field may
 * be null or empty.
 */
package com.garlenia.bjnews.model.bean;

public class CredentialsBean {
    private String AccessKeySecret;
    private String AccessKeyId;
    private String Expiration;
    private String SecurityToken;

    public CredentialsBean() {
    }

    public String getAccessKeyId() {
        return this.AccessKeyId;
    }

    public String getAccessKeySecret() {
        return this.AccessKeySecret;
    }

    public String getExpiration() {
        return this.Expiration;
    }

    public String getSecurityToken() {
        return this.SecurityToken;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String toString() {
        return "CredentialsBean{AccessKeySecret='" + this.AccessKeySecret + '\'' + ", AccessKeyId='" + this.AccessKeyId + '\'' + ", Expiration='" + this.Expiration + '\'' + ", SecurityToken='" + this.SecurityToken + '\'' + '}';
    }

    /**
     * Arguments follow field order: secret first, then id, expiration and token. Secret and id are
     * both Strings, so passing them swapped compiles without error.
     */
    public CredentialsBean(String AccessKeySecret, String AccessKeyId, String Expiration, String SecurityToken) {
        this.AccessKeySecret = AccessKeySecret;
        this.AccessKeyId = AccessKeyId;
        this.Expiration = Expiration;
        this.SecurityToken = SecurityToken;
    }
}
