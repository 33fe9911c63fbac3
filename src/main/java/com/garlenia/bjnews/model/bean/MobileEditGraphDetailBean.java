/*
 * Holds one graph-and-text detail record as Gson fills it from JSON. Each field carries a
 * @SerializedName whose snake_case key is bound to a camelCase field, and the getters and setters
 * below only read and replace those fields. Every field is a String except content_images, which
 * holds a list of GraphArticleDetailListBean, so ids, flags and times arrive as text and callers
 * parse them. A key missing from the JSON leaves its field null, since Gson only assigns the keys
 * it finds.
 */
package com.garlenia.bjnews.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * com.garlenia.bjnews.model.bean
 * 描述 ${图文详情}
 */
public class MobileEditGraphDetailBean {

    @SerializedName("msg")
    private String msg;//提示信息
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    /**
     * Kept apart from title, so a JSON object carrying both old_title and title fills two separate
     * fields; nothing here copies one into the other.
     */
    @SerializedName("old_title")
    private String oldTitle;
    @SerializedName("from_source")
    private String fromSource;
    @SerializedName("content")
    private String content;
    @SerializedName("author")
    private String author;
    @SerializedName("editor")
    private String editor;
    /**
     * Stored as raw text, so any comparison against status codes has to be done on strings; null
     * here means the key was absent.
     */
    @SerializedName("audit_status")
    private String auditStatus;//审核状态
    @SerializedName("add_time")
    private String addTime;
    @SerializedName("cover")
    private String cover;//封面
    @SerializedName("bottom_show")
    private String bottomShow;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("column_name")
    private String columnName;
    @SerializedName("type")
    private String type;
    @SerializedName("root_user_id")
    private String rootUserId;
    @SerializedName("root_user_name")
    private String rootUserName;
    @SerializedName("head_author")
    private String headAuthor;
    /**
     * The only field whose Java name keeps the JSON spelling. Gson builds an ArrayList of
     * GraphArticleDetailListBean elements for it, but an absent or null key leaves it null rather
     * than empty, so iterating callers need a null check.
     */
    @SerializedName("content_images")
    private List<GraphArticleDetailListBean> content_images;//文章正文模块

    /**
     * audit_id and the admin fields that follow are independent strings; the bean does not check
     * that they refer to one another.
     */
    @SerializedName("audit_id")
    private String auditId;
    @SerializedName("admin_id")
    private String adminId;
    @SerializedName("admin_name")
    private String adminName;
    @SerializedName("admin_role_name")
    private String adminRoleName;
    @SerializedName("submit_user_id")
    private String submitUserId;
    @SerializedName("submit_user_name")
    private String submitUserName;
    @SerializedName("copyright_power_txt")
    private String copyrightPowerTxt;
    @SerializedName("share_power")
    private String sharePower;
    @SerializedName("share_power_txt")
    private String sharePowerTxt;

    @SerializedName("create_type")
    private String createType;
    @SerializedName("relate_uuid")
    private String relateUuid;

    @SerializedName("admin_channel_id")
    private String adminChannelId;
    @SerializedName("admin_department_id")
    private String adminDepartmentId;
    @SerializedName("admin_role_id")
    private String adminRoleId;

    /**
     * The plural key is mapped to a single String, so a JSON array under cover_list makes Gson
     * throw a JsonSyntaxException instead of filling the field.
     */
    @SerializedName("cover_list")
    private String coverList;

    /**
     * Getters return the stored values as they are, with no defaults, so any of them may return
     * null.
     */
    public String getAddTime() {
        return addTime;
    }

    public String getAdminChannelId() {
        return adminChannelId;
    }

    public String getAdminDepartmentId() {
        return adminDepartmentId;
    }

    public String getAdminId() {
        return adminId;
    }

    public String getAdminName() {
        return adminName;
    }

    public String getAdminRoleId() {
        return adminRoleId;
    }

    public String getAdminRoleName() {
        return adminRoleName;
    }

    public String getAuditId() {
        return auditId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuthor() {
        return author;
    }

    public String getBottomShow() {
        return bottomShow;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the same list object the bean holds, so a caller that adds or removes items changes
     * this bean's content too.
     */
    public List<GraphArticleDetailListBean> getContent_images() {
        return content_images;
    }

    public String getCopyrightPowerTxt() {
        return copyrightPowerTxt;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverList() {
        return coverList;
    }

    public String getCreateType() {
        return createType;
    }

    public String getDesc() {
        return desc;
    }

    public String getEditor() {
        return editor;
    }

    public String getFromSource() {
        return fromSource;
    }

    public String getHeadAuthor() {
        return headAuthor;
    }

    public String getMsg() {
        return msg;
    }

    public String getOldTitle() {
        return oldTitle;
    }

    public String getRelateUuid() {
        return relateUuid;
    }

    public String getRootUserId() {
        return rootUserId;
    }

    public String getRootUserName() {
        return rootUserName;
    }

    public String getSharePower() {
        return sharePower;
    }

    public String getSharePowerTxt() {
        return sharePowerTxt;
    }

    public String getSubmitUserId() {
        return submitUserId;
    }

    public String getSubmitUserName() {
        return submitUserName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Setters overwrite a field without validation. A null argument is stored, and Gson writes it
     * out only when configured to serialize nulls.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAdminChannelId(String adminChannelId) {
        this.adminChannelId = adminChannelId;
    }

    public void setAdminDepartmentId(String adminDepartmentId) {
        this.adminDepartmentId = adminDepartmentId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public void setAdminRoleId(String adminRoleId) {
        this.adminRoleId = adminRoleId;
    }

    public void setAdminRoleName(String adminRoleName) {
        this.adminRoleName = adminRoleName;
    }

    public void setAuditId(String auditId) {
        this.auditId = auditId;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBottomShow(String bottomShow) {
        this.bottomShow = bottomShow;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list show
     * through getContent_images.
     */
    public void setContent_images(List<GraphArticleDetailListBean> content_images) {
        this.content_images = content_images;
    }

    public void setCopyrightPowerTxt(String copyrightPowerTxt) {
        this.copyrightPowerTxt = copyrightPowerTxt;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverList(String coverList) {
        this.coverList = coverList;
    }

    public void setCreateType(String createType) {
        this.createType = createType;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public void setHeadAuthor(String headAuthor) {
        this.headAuthor = headAuthor;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOldTitle(String oldTitle) {
        this.oldTitle = oldTitle;
    }

    public void setRelateUuid(String relateUuid) {
        this.relateUuid = relateUuid;
    }

    public void setRootUserId(String rootUserId) {
        this.rootUserId = rootUserId;
    }

    public void setRootUserName(String rootUserName) {
        this.rootUserName = rootUserName;
    }

    public void setSharePower(String sharePower) {
        this.sharePower = sharePower;
    }

    public void setSharePowerTxt(String sharePowerTxt) {
        this.sharePowerTxt = sharePowerTxt;
    }

    public void setSubmitUserId(String submitUserId) {
        this.submitUserId = submitUserId;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * equals and hashCode are not overridden and uuid plays no part in identity, so two beans with
     * the same uuid are still distinct keys in sets and maps.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
