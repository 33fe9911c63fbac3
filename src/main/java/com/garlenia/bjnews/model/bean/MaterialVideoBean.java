/*
 * Describes one video material (its size, dimensions, cover, key and url) together with the same
 * upload-state fields as MaterialImageBean. All metadata, even height, width and duration, is
 * text, so layout math needs a parse first. Every field has a setter, so a single object is
 * updated in place as its upload state changes.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialVideoBean implements Serializable {

    /**
     * Duration, height, width and file_size are strings. For example, a width of "1080" must be
     * parsed to an int before it can be compared or scaled.
     */
    private String duration;
    private String height;
    private String width;
    private String file_size;
    private String url;
    private String key;
    private String cover;



    /**
     * Defaults to 1 and is read through getType and setType, the same accessor names the image
     * bean uses for its type.
     */
    private int tempType=1;
    private int progress;
    private int localStatus;
    //上传taskid
    private String taskID;
    //速度
    private long speed;


    /**
     * Null until set; the setter keeps the caller's list rather than a copy.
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
