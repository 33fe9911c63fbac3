/*
 * Declares a getter and setter for each of the three string fields that the proxy class
 * implements.
 */
package io.realm;

public interface MultiPartStatusRealmBeanRealmProxyInterface {
    public String realmGet$totalMd5();
    public void realmSet$totalMd5(String value);
    public String realmGet$uploadId();
    public void realmSet$uploadId(String value);
    public String realmGet$taskId();
    public void realmSet$taskId(String value);
}
