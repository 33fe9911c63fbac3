/*
 * Keeps one local report record in Realm: its uuid and the owner's user_uuid, a stored path
 * string, counts of local images and videos, a report type, progress, speed, status and add time.
 * Every public accessor forwards to the realmGet$/realmSet$ pair for its field, so a subclass that
 * overrides the pair controls the value, and a plain instance keeps it in the field. No field is
 * derived from another, so progress and status are set independently.
 */
package com.garlenia.bjnews.model.realmbean;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.MyreportRealmBeanRealmProxyInterface;

public class MyreportRealmBean extends RealmObject implements MyreportRealmBeanRealmProxyInterface {

    private String uuid;
    private String user_uuid;

    private String reamlStrPath;

    /**
     * The image and video counts are ints with no check; a new plain instance holds 0, as do
     * progress and speed.
     */
    private int localImageNum;
    private String localReportType;
    private int localVideoNum;
    /**
     * Stored exactly as given, with no range such as 0 to 100 enforced here.
     */
    private int progress;//进度
    /**
     * A long whose unit is not fixed by this class.
     */
    private long speed;
    /**
     * status and localReportType are plain strings rather than enums, so any value is accepted.
     */
    private String status;
    private String add_time;

    /**
     * When the instance is a RealmObjectProxy, the constructor injects its object context before
     * use; a plain object skips this.
     */
    public MyreportRealmBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAdd_time() {
        return realmGet$add_time();
    }

    public void setAdd_time(String add_time) {
        realmSet$add_time(add_time);
    }

    public int getLocalImageNum() {
        return realmGet$localImageNum();
    }

    public void setLocalImageNum(int localImageNum) {
        realmSet$localImageNum(localImageNum);
    }

    public String getLocalReportType() {
        return realmGet$localReportType();
    }

    public void setLocalReportType(String localReportType) {
        realmSet$localReportType(localReportType);
    }

    public int getLocalVideoNum() {
        return realmGet$localVideoNum();
    }

    public void setLocalVideoNum(int localVideoNum) {
        realmSet$localVideoNum(localVideoNum);
    }

    public int getProgress() {
        return realmGet$progress();
    }

    public void setProgress(int progress) {
        realmSet$progress(progress);
    }

    public long getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(long speed) {
        realmSet$speed(speed);
    }

    public String getStatus() {
        return realmGet$status();
    }

    public void setStatus(String status) {
        realmSet$status(status);
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public void setUuid(String uuid) {
        realmSet$uuid(uuid);
    }

    public String getUser_uuid() {
        return realmGet$user_uuid();
    }

    public void setUser_uuid(String user_uuid) {
        realmSet$user_uuid(user_uuid);
    }

    public String getReamlStrPath() {
        return realmGet$reamlStrPath();
    }

    public void setReamlStrPath(String reamlStrPath) {
        realmSet$reamlStrPath(reamlStrPath);
    }

    /**
     * Each realmGet$ here returns the raw field, and each realmSet$ below assigns it without
     * conversion.
     */
    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public String realmGet$user_uuid() {
        return user_uuid;
    }

    @Override
    public String realmGet$reamlStrPath() {
        return reamlStrPath;
    }

    @Override
    public int realmGet$localImageNum() {
        return localImageNum;
    }

    @Override
    public String realmGet$localReportType() {
        return localReportType;
    }

    @Override
    public int realmGet$localVideoNum() {
        return localVideoNum;
    }

    @Override
    public int realmGet$progress() {
        return progress;
    }

    @Override
    public long realmGet$speed() {
        return speed;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$add_time() {
        return add_time;
    }

    @Override
    public void realmSet$uuid(String s) {
        this.uuid=s;
    }

    @Override
    public void realmSet$user_uuid(String s) {
        this.user_uuid=s;
    }

    @Override
    public void realmSet$reamlStrPath(String s) {
        this.reamlStrPath=s;
    }

    @Override
    public void realmSet$localImageNum(int i) {
        this.localImageNum=i;
    }

    @Override
    public void realmSet$localReportType(String s) {
        this.localReportType=s;
    }

    @Override
    public void realmSet$localVideoNum(int i) {
        this.localVideoNum=i;
    }

    @Override
    public void realmSet$progress(int i) {
        this.progress=i;
    }

    @Override
    public void realmSet$speed(long l) {
        this.speed=l;
    }

    @Override
    public void realmSet$status(String s) {
        this.status=s;
    }

    @Override
    public void realmSet$add_time(String s) {
        this.add_time=s;
    }
}
