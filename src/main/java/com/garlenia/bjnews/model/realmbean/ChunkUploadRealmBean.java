/*
 * Stores one chunk-upload record in Realm: task id, total MD5, url, local path and mimetype. Each
 * public getter and setter goes through the matching realmGet$/realmSet$ method rather than the
 * field. A proxy subclass that overrides those methods can therefore take over all reads and
 * writes, while a plain instance keeps values in its own fields. toString builds its text from the
 * same accessors.
 */
package com.garlenia.bjnews.model.realmbean;

import io.realm.RealmObject;
import io.realm.ChunkUploadRealmBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ChunkUploadRealmBean extends RealmObject implements ChunkUploadRealmBeanRealmProxyInterface{


    private String taskId;
    private String totalMd5;

    /**
     * Realm requires a public no-argument constructor. When the object is a RealmObjectProxy, it
     * injects its object context here, before any field is used.
     */
    public ChunkUploadRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTaskId() {
        return realmGet$taskId();
    }

    public void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    public String getTotalMd5() {
        return realmGet$totalMd5();
    }

    public void setTotalMd5(String totalMd5) {
        realmSet$totalMd5(totalMd5);
    }

    /**
     * These realmGet$/realmSet$ methods are the only code that reads or writes the fields
     * directly.
     */
    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public String realmGet$totalMd5() {
        return totalMd5;
    }

    @Override
    public void realmSet$taskId(String s) {
        this.taskId=s;
    }

    @Override
    public void realmSet$totalMd5(String s) {
        this.totalMd5=s;
    }
    private String url;

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    private String path;

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    private String mimetype;

    public String getMimetype() {
        return realmGet$mimetype();
    }

    public void setMimetype(String mimetype) {
        realmSet$mimetype(mimetype);
    }

    /**
     * Prints url, path and mimetype only, under the label ChunkUploadBean; taskId and totalMd5 are
     * left out.
     */
    @Override
    public String toString() {
        return "ChunkUploadBean{" +
                "url='" + realmGet$url() + '\'' +
                ", path='" + realmGet$path() + '\'' +
                ", mimetype='" + realmGet$mimetype() + '\'' +
                '}';
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$mimetype() {
        return mimetype;
    }

    @Override
    public void realmSet$url(String s) {
        this.url=s;
    }

    @Override
    public void realmSet$path(String s) {
        this.path=s;
    }

    @Override
    public void realmSet$mimetype(String s) {
        this.mimetype=s;
    }

}
