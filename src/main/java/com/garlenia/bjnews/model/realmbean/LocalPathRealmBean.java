/*
 * Stores a local file's record in Realm: an int state, task id, total MD5, file name and path.
 * Getters and setters delegate to realmGet$/realmSet$, so an overriding proxy subclass can replace
 * field access, while a plain object keeps the values in its fields.
 */
package com.garlenia.bjnews.model.realmbean;

import io.realm.RealmObject;
import io.realm.LocalPathRealmBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class LocalPathRealmBean extends RealmObject implements LocalPathRealmBeanRealmProxyInterface {

    /**
     * A bare int with no range check; it stays 0 until setState is called.
     */
    private int state;

    /**
     * Calls realm$injectObjectContext only when the instance is a RealmObjectProxy; a plain object
     * skips this step.
     */
    public LocalPathRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getState() {
        return realmGet$state();
    }

    public void setState(int state) {
        realmSet$state(state);
    }

    private String taskId;

    public String getTaskId() {
        return realmGet$taskId();
    }

    public void setTaskId(String taskId) {
        realmSet$taskId(taskId);
    }

    private String totalMd5;

    public String getTotalMd5() {
        return realmGet$totalMd5();
    }

    public void setTotalMd5(String totalMd5) {
        realmSet$totalMd5(totalMd5);
    }

    private String fileName;

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    private String path;

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    /**
     * These accessors touch the fields directly, and the public getters and setters above all go
     * through them.
     */
    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public String realmGet$totalMd5() {
        return totalMd5;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public void realmSet$state(int i) {
        this.state=i;
    }

    @Override
    public void realmSet$taskId(String s) {
        this.taskId=s;
    }

    @Override
    public void realmSet$totalMd5(String s) {
        this.totalMd5=s;
    }

    @Override
    public void realmSet$fileName(String s) {
        this.fileName=s;
    }

    @Override
    public void realmSet$path(String s) {
        this.path=s;
    }



}
