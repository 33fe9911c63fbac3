/*
 * Pairs a local path string with a boolean flag that is false by default and is set through
 * setInited. Neither field is checked here.
 */
package com.garlenia.bjnews.upload.bean;

public class LocalPathBean {
    private String localPath;//本地Uri
    private boolean isInited;//是否已经拆分成若干份

    public String getLocalPath() {
        return localPath;
    }

    public boolean isInited() {
        return isInited;
    }

    public void setInited(boolean inited) {
        isInited = inited;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
