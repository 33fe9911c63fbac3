/*
 * Holds one report entry as a Serializable bean, mixing fields that describe the report with
 * upload state such as progress, speed, a path list and image and video counts, all reached
 * through plain accessors. No serialVersionUID is declared, so Java derives one from the class
 * shape. Adding or removing a field therefore makes earlier serialized copies fail to load with
 * InvalidClassException.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyreportBean implements Serializable {

    private String add_time;
    private String status;
    private String desc;
    private String reamlStrPath;
    /**
     * speed is a long with no unit fixed by this class.
     */
    private long speed;
    /**
     * progress is a plain int with no bounds check in its setter, so its range is set by whoever
     * writes it.
     */
    private int progress;//上传进度
    private String client_id;

    private String contact;
    /**
     * Serializing this bean also serializes material_data and each element of reply. Those types
     * must be Serializable, or writing throws NotSerializableException when they are non-null.
     */
    private MaterialDataBean material_data;
    private String uuid;
    private String user_uuid;
    private String zip_key;
    private String cover;
    private String location;

    private String exposure_id;
    private List<ReplyReportBean> reply;
    /**
     * getPathList and setPathList pass this list by reference, so edits made on either side change
     * the same list.
     */
    private List<String> pathList;
    /**
     * The count ints start at 0 and are not derived from pathList; the bean does not keep them in
     * step.
     */
    private int localImageNum;
    private int localVideoNum;

    public String getAdd_time() {
        return add_time;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getContact() {
        return contact;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getExposure_id() {
        return exposure_id;
    }

    public int getLocalImageNum() {
        return localImageNum;
    }

    public int getLocalVideoNum() {
        return localVideoNum;
    }

    public String getLocation() {
        return location;
    }

    public MaterialDataBean getMaterial_data() {
        return material_data;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public int getProgress() {
        return progress;
    }

    public String getReamlStrPath() {
        return reamlStrPath;
    }

    public List<ReplyReportBean> getReply() {
        return reply;
    }

    public long getSpeed() {
        return speed;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public String getZip_key() {
        return zip_key;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExposure_id(String exposure_id) {
        this.exposure_id = exposure_id;
    }

    public void setLocalImageNum(int localImageNum) {
        this.localImageNum = localImageNum;
    }

    public void setLocalVideoNum(int localVideoNum) {
        this.localVideoNum = localVideoNum;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaterial_data(MaterialDataBean material_data) {
        this.material_data = material_data;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReamlStrPath(String reamlStrPath) {
        this.reamlStrPath = reamlStrPath;
    }

    public void setReply(List<ReplyReportBean> reply) {
        this.reply = reply;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Setters store values as given, and none updates another field, so keeping status, progress
     * and paths consistent is the caller's job.
     */
    public void setZip_key(String zip_key) {
        this.zip_key = zip_key;
    }

}
