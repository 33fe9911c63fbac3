/*
 * Holds temporary credentials in fields named SecretAccessKey and SessionToken, exposed through
 * the same accessor names as CredentialsBean (getAccessKeySecret, getSecurityToken). Calling code
 * can therefore read either bean through identical method names. The constructor also takes its
 * arguments in CredentialsBean's order: secret, id, expiration, token.
 */
package com.garlenia.bjnews.model.bean;

public class CredentialsTYBean {
    private String SecretAccessKey;
    private String AccessKeyId;
    private String Expiration;
    private String SessionToken;

    public CredentialsTYBean() {
    }

    public String getAccessKeyId() {
        return this.AccessKeyId;
    }

    public String getAccessKeySecret() {
        return this.SecretAccessKey;
    }

    public String getExpiration() {
        return this.Expiration;
    }

    public String getSecurityToken() {
        return this.SessionToken;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public void setAccessKeySecret(String SecretAccessKey) {
        this.SecretAccessKey = SecretAccessKey;
    }

    public void setExpiration(String Expiration) {
        this.Expiration = Expiration;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SessionToken = SecurityToken;
    }

    /**
     * Prints under the CredentialsBean label with that class's key names. SecretAccessKey appears
     * as AccessKeySecret and SessionToken as SecurityToken, so this text reads the same as
     * CredentialsBean's for equal values.
     */
    public String toString() {
        return "CredentialsBean{AccessKeySecret='" + this.SecretAccessKey + '\'' + ", AccessKeyId='" + this.AccessKeyId + '\'' + ", Expiration='" + this.Expiration + '\'' + ", SecurityToken='" + this.SessionToken + '\'' + '}';
    }

    public CredentialsTYBean(String AccessKeySecret, String AccessKeyId, String Expiration, String SecurityToken) {
        this.SecretAccessKey = AccessKeySecret;
        this.AccessKeyId = AccessKeyId;
        this.Expiration = Expiration;
        this.SessionToken = SecurityToken;
    }
}
