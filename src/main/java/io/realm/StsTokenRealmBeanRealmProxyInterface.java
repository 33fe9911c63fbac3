package io.realm;

/**
 * Declares a realmGet$ and realmSet$ pair for each of eleven fields, and every one of them is a
 * String.
 */
public interface StsTokenRealmBeanRealmProxyInterface {
    public String realmGet$SecurityToken();
    public void realmSet$SecurityToken(String value);
    /**
     * Expiration is kept as text, so any comparison with a time has to parse it first.
     */
    public String realmGet$Expiration();
    public void realmSet$Expiration(String value);
    public String realmGet$AccessKeySecret();
    public void realmSet$AccessKeySecret(String value);
    public String realmGet$AccessKeyId();
    public void realmSet$AccessKeyId(String value);
    public String realmGet$allow_ext();
    public void realmSet$allow_ext(String value);
    /**
     * max_size is a String as well, so it must be parsed before it can be used as a number.
     */
    public String realmGet$max_size();
    public void realmSet$max_size(String value);
    public String realmGet$bucket();
    public void realmSet$bucket(String value);
    public String realmGet$osEndpoint();
    public void realmSet$osEndpoint(String value);
    public String realmGet$callbackRelativePath();
    public void realmSet$callbackRelativePath(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$acl();
    public void realmSet$acl(String value);
}
