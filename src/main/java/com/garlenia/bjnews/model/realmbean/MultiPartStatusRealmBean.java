/*
 * All three strings start null. Each public getter and setter calls exactly one
 * realmGet$/realmSet$ method, so overriding that method changes both paths at once.
 */
package com.garlenia.bjnews.model.realmbean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.MultiPartStatusRealmBeanRealmProxyInterface;

/**
 * Pairs a task id and total MD5 with an uploadId. The fields are reached only through the
 * realmGet$/realmSet$ methods required by MultiPartStatusRealmBeanRealmProxyInterface.
 */
public class MultiPartStatusRealmBean extends RealmObject implements MultiPartStatusRealmBeanRealmProxyInterface {

    private String taskId;
    private String totalMd5;

    /**
     * Injects the object context only for a RealmObjectProxy instance; a plain object skips this.
     */
    public MultiPartStatusRealmBean() {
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



    /**
     * Declared after the other accessors but handled the same way: written through setUploadId and
     * read back through getUploadId.
     */
    private String uploadId;

    public String getUploadId() {
        return realmGet$uploadId();
    }

    public void setUploadId(String uploadId) {
        realmSet$uploadId(uploadId);
    }

    @Override
    public String realmGet$uploadId() {
        return uploadId;
    }

    @Override
    public void realmSet$uploadId(String s) {
        this.uploadId=s;
    }
}
