/*
 * Declares a realmGet$ and realmSet$ pair for each String field: taskId, totalMd5, url, path and
 * mimetype.
 */
package io.realm;

public interface ChunkUploadRealmBeanRealmProxyInterface {
    public String realmGet$taskId();
    public void realmSet$taskId(String value);
    public String realmGet$totalMd5();
    public void realmSet$totalMd5(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public String realmGet$mimetype();
    public void realmSet$mimetype(String value);
}
