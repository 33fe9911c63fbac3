/*
 * Tracks one image material together with its upload state. Every field has a setter, so one
 * object can be updated in place as that state changes.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialImageBean implements Serializable {
    private String url;

    private int progress;
    /**
     * Starts at 1 and is exposed as getType and setType, so a serializer working on fields sees
     * the name tempType, not type.
     */
    private int tempType = 1;
    private int localStatus;
    //上传taskid
    private String taskID;
    //速度
    private long speed;
    /**
     * Null until set; setPathList stores the given list itself, so later changes to that list show
     * through getPathList.
     */
    private List<String> pathList;

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    public String getTaskID() {
        return taskID;
    }

    public void setTaskID(String taskID) {
        this.taskID = taskID;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public int getType() {
        return tempType;
    }

    public void setType(int tempType) {
        this.tempType = tempType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
