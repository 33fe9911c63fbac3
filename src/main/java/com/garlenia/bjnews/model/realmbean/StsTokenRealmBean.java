/*
 * Stores a temporary credential set and upload settings in Realm, all as strings. The credentials
 * are security token, expiration, access key id and secret; the settings are allowed extensions,
 * max size, bucket, endpoint, callback path, path and acl. Each public getter and setter forwards
 * to the realmGet$/realmSet$ method for the same field, so a subclass overriding those methods
 * governs both. Nothing is parsed or checked here, so Expiration and max_size reach callers as
 * text.
 */
package com.garlenia.bjnews.model.realmbean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.StsTokenRealmBeanRealmProxyInterface;

public class StsTokenRealmBean extends RealmObject implements StsTokenRealmBeanRealmProxyInterface {


    private String SecurityToken;
    /**
     * Kept as a string; this class neither parses it nor compares it with the current time.
     */
    private String Expiration;
    private String AccessKeySecret;
    private String AccessKeyId;

    /**
     * Injects the object context only for a RealmObjectProxy instance, before any accessor runs.
     */
    public StsTokenRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$SecurityToken() {
        return SecurityToken;
    }

    @Override
    public String realmGet$Expiration() {
        return Expiration;
    }

    @Override
    public String realmGet$AccessKeySecret() {
        return AccessKeySecret;
    }

    @Override
    public String realmGet$AccessKeyId() {
        return AccessKeyId;
    }

    /**
     * These seven upload-setting fields sit beside the token and stay null until their setters
     * run.
     */
    private String allow_ext;
    /**
     * A size held as text; any limit must be parsed outside this class.
     */
    private String max_size;
    private String bucket;
    private String osEndpoint;
    private String callbackRelativePath;
    private String path;
    private String acl;

    public String getAllow_ext() {
        return realmGet$allow_ext();
    }

    public String getMax_size() {
        return realmGet$max_size();
    }

    public String getBucket() {
        return realmGet$bucket();
    }

    public String getOsEndpoint() {
        return realmGet$osEndpoint();
    }

    public String getCallbackRelativePath() {
        return realmGet$callbackRelativePath();
    }

    public String getPath() {
        return realmGet$path();
    }

    public String getAcl() {
        return realmGet$acl();
    }

    public void setAllow_ext(String allow_ext) {
        realmSet$allow_ext(allow_ext);
    }

    public void setMax_size(String max_size) {
        realmSet$max_size(max_size);
    }

    public void setBucket(String bucket) {
        realmSet$bucket(bucket);
    }

    public void setOsEndpoint(String osEndpoint) {
        realmSet$osEndpoint(osEndpoint);
    }

    public void setCallbackRelativePath(String callbackRelativePath) {
        realmSet$callbackRelativePath(callbackRelativePath);
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public void setAcl(String acl) {
        realmSet$acl(acl);
    }

    /**
     * The credential getters and setters come after the settings accessors but forward the same
     * way.
     */
    public String getSecurityToken() {
        return realmGet$SecurityToken();
    }

    public void setSecurityToken(String securityToken) {
        realmSet$SecurityToken(securityToken);
    }

    public String getExpiration() {
        return realmGet$Expiration();
    }

    public void setExpiration(String expiration) {
        realmSet$Expiration(expiration);
    }

    public String getAccessKeySecret() {
        return realmGet$AccessKeySecret();
    }

    public void setAccessKeySecret(String accessKeySecret) {
        realmSet$AccessKeySecret(accessKeySecret);
    }

    public String getAccessKeyId() {
        return realmGet$AccessKeyId();
    }

    public void setAccessKeyId(String accessKeyId) {
        realmSet$AccessKeyId(accessKeyId);
    }

    @Override
    public String realmGet$allow_ext() {
        return allow_ext;
    }

    @Override
    public String realmGet$max_size() {
        return max_size;
    }

    @Override
    public String realmGet$bucket() {
        return bucket;
    }

    @Override
    public String realmGet$osEndpoint() {
        return osEndpoint;
    }

    @Override
    public String realmGet$callbackRelativePath() {
        return callbackRelativePath;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$acl() {
        return acl;
    }

    /**
     * The setters appear in no particular order; their order has no effect on behaviour.
     */
    @Override
    public void realmSet$AccessKeyId(String s) {
        this.AccessKeyId=s;
    }

    @Override
    public void realmSet$allow_ext(String s) {
        this.allow_ext=s;
    }

    @Override
    public void realmSet$max_size(String s) {
        this.max_size=s;
    }

    @Override
    public void realmSet$bucket(String s) {
        this.bucket=s;
    }

    @Override
    public void realmSet$osEndpoint(String s) {
        this.osEndpoint=s;
    }

    @Override
    public void realmSet$callbackRelativePath(String s) {
        this.callbackRelativePath=s;
    }

    @Override
    public void realmSet$path(String s) {
        this.path=s;
    }

    @Override
    public void realmSet$acl(String s) {
        this.acl=s;
    }

    @Override
    public void realmSet$SecurityToken(String s) {
        this.SecurityToken=s;
    }

    @Override
    public void realmSet$Expiration(String s) {
        this.Expiration=s;
    }

    @Override
    public void realmSet$AccessKeySecret(String s) {
        this.AccessKeySecret=s;
    }

}
