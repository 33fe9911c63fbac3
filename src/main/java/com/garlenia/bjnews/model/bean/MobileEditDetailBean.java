package com.garlenia.bjnews.model.bean;

import com.google.gson.annotations.SerializedName;

public class MobileEditDetailBean {

    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("column_name")
    private String columnName;
    @SerializedName("admin_id")
    private String adminId;
    /**
     * Kept as text: Gson reads a JSON value 2 as "2", so comparisons must use string equality, and
     * "2" and "02" count as different values.
     */
    @SerializedName("audit_status")
    private String auditStatus;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("admin_channel_id")
    private String adminChannelId;
    @SerializedName("admin_name")
    private String adminName;
    /**
     * The admin fields come as a set: id, name, channel, role id and role name, plus the
     * department id further down. They are stored independently, and nothing keeps them
     * consistent.
     */
    @SerializedName("admin_role_id")
    private String adminRoleId;
    @SerializedName("admin_role_name")
    private String adminRoleName;

    @SerializedName("add_time")
    private String addTime;
    /**
     * Audit id and audit status are separate keys, and either may be null if the response omits
     * it.
     */
    @SerializedName("audit_id")
    private String auditId;
    @SerializedName("author")
    private String author;
    @SerializedName("cover")
    private String cover;
    @SerializedName("editor")
    private String editor;
    @SerializedName("head_author")
    private String headAuthor;
    @SerializedName("copyright_power_txt")
    private String copyrightPowerTxt;
    /**
     * The share power value and its display text arrive as two keys, and setting one does not
     * update the other.
     */
    @SerializedName("share_power")
    private String sharePower;
    @SerializedName("share_power_txt")
    private String sharePowerTxt;
    @SerializedName("bottom_show")
    private String bottomShow;
    /**
     * Despite its name, this is a single String. If the server sends a JSON array here, Gson
     * throws instead of filling it, so any list of covers has to arrive as text.
     */
    @SerializedName("cover_list")
    private String coverList;

    /**
     * Kept beside title with no link between them; the class never copies one into the other.
     */
    @SerializedName("old_title")
    private String oldTitle;
    @SerializedName("type")
    private String type;
    @SerializedName("admin_department_id")
    private String adminDepartmentId;
    /**
     * Submit and root users each come as an id plus a name. Each value is null when its key is
     * absent, and both pairs are independent of the admin fields.
     */
    @SerializedName("submit_user_id")
    private String submitUserId;
    @SerializedName("submit_user_name")
    private String submitUserName;
    @SerializedName("create_type")
    private String createType;
    @SerializedName("root_user_id")
    private String rootUserId;
    @SerializedName("root_user_name")
    private String rootUserName;
    /**
     * A separate key from content; the class never merges the two.
     */
    @SerializedName("desc")
    private String desc;
    @SerializedName("relate_uuid")
    private String relateUuid;
    /**
     * uuid and relate_uuid are separate keys; nothing here checks that either is present or that
     * they differ.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("from_source")
    private String fromSource;
    @SerializedName("msg")
    private String msg;




    public String getAddTime() {
        return addTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getBottomShow() {
        return bottomShow;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverList() {
        return coverList;
    }

    public String getEditor() {
        return editor;
    }

    public String getHeadAuthor() {
        return headAuthor;
    }

    public String getCopyrightPowerTxt() {
        return copyrightPowerTxt;
    }

    public String getSharePower() {
        return sharePower;
    }

    public String getSharePowerTxt() {
        return sharePowerTxt;
    }

    public void setSharePower(String sharePower) {
        this.sharePower = sharePower;
    }

    public void setSharePowerTxt(String sharePowerTxt) {
        this.sharePowerTxt = sharePowerTxt;
    }

    public void setCoverList(String coverList) {
        this.coverList = coverList;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getOldTitle() {
        return oldTitle;
    }

    public void setOldTitle(String oldTitle) {
        this.oldTitle = oldTitle;
    }

    public void setBottomShow(String bottomShow) {
        this.bottomShow = bottomShow;
    }

    public void setCopyrightPowerTxt(String copyrightPowerTxt) {
        this.copyrightPowerTxt = copyrightPowerTxt;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setHeadAuthor(String headAuthor) {
        this.headAuthor = headAuthor;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdminChannelId() {
        return adminChannelId;
    }

    public void setAdminChannelId(String adminChannelId) {
        this.adminChannelId = adminChannelId;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminRoleId() {
        return adminRoleId;
    }

    public void setAdminRoleId(String adminRoleId) {
        this.adminRoleId = adminRoleId;
    }

    public String getAdminRoleName() {
        return adminRoleName;
    }

    public void setAdminRoleName(String adminRoleName) {
        this.adminRoleName = adminRoleName;
    }

    public String getAuditId() {
        return auditId;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public String getAdminDepartmentId() {
        return adminDepartmentId;
    }

    public void setAdminDepartmentId(String adminDepartmentId) {
        this.adminDepartmentId = adminDepartmentId;
    }

    public String getSubmitUserId() {
        return submitUserId;
    }

    public void setSubmitUserId(String submitUserId) {
        this.submitUserId = submitUserId;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public String getCreateType() {
        return createType;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public String getRootUserId() {
        return rootUserId;
    }

    public void setRootUserId(String rootUserId) {
        this.rootUserId = rootUserId;
    }

    public String getRootUserName() {
        return rootUserName;
    }

    public void setRootUserName(String rootUserName) {
        this.rootUserName = rootUserName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRelateUuid() {
        return relateUuid;
    }

    public void setRelateUuid(String relateUuid) {
        this.relateUuid = relateUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
