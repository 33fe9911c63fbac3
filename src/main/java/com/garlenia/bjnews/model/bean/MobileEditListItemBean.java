/*
 * Carries one row of the mobile edit list. Its fields are plain snake_case names with no
 * serialization annotations, so a name-based mapper binds each one to the key of the same
 * spelling, and the accessors only read and replace them. All fields are Strings except
 * allow_click, which is a boxed Integer and so can hold null.
 */
package com.garlenia.bjnews.model.bean;

/**
 * com.garlenia.bjnews.model.bean
 * 描述 ${mobile/edit/list列表Bean}
 */
public class MobileEditListItemBean {

    //def  送审/待定/路演/待看/面审
    private String who_deal;
    //def  审核状态
    private String audit_status;
    //def  文章uuid
    private String relate_uuid;
//舆情各种uuid
    private String audit_id;
//舆情类型
    private String type;
//舆情类型：1文字舆情 2图片舆情 3视频舆情
    private String article_type;
//舆情标题
    private String title;
//舆情投稿用户id
    private String root_user_id;
//舆情投稿用户名
    private String root_user_name;
//舆情当前处理人id
    private String back_user_id;
//舆情时间
    private String add_time;
//舆情提交用户id
    private String submit_user_id;
//舆情提交用户名
    private String submit_user_name;
//舆情对应的栏目id
    private String department_id;
//舆情对应的栏目名称
    private String department_name;
    //def  是否能被点击：1能 0不能
    private Integer allow_click;
    //def  当前管理员角色id
    private String admin_role_id;
    //def  当前管理员id
    private String admin_id;
    //def  当前管理员角色名称
    private String admin_role_name;
    //def  当前管理员所属栏目
    private String admin_department_id;

    //def  ${当前管理员名称}
    private String admin_name;

    /**
     * Accessors return values as stored; ids and add_time are text, and any numeric or date
     * handling is left to the caller.
     */
    public String getAdd_time() {
        return add_time;
    }

    public String getAdmin_department_id() {
        return admin_department_id;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public String getAdmin_role_id() {
        return admin_role_id;
    }

    public String getAdmin_role_name() {
        return admin_role_name;
    }

    /**
     * Returns an Integer that is null when allow_click was never set. Unboxing it, as in comparing
     * with the int 1 or assigning it to an int, then throws a NullPointerException.
     */
    public Integer getAllow_click() {
        return allow_click;
    }

    /**
     * The 1/2/3 type codes are held in a String, so "1".equals(getArticle_type()) matches them,
     * while comparing with the int 1 does not compile.
     */
    public String getArticle_type() {
        return article_type;
    }

    public String getAudit_id() {
        return audit_id;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public String getBack_user_id() {
        return back_user_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public String getRelate_uuid() {
        return relate_uuid;
    }

    public String getRoot_user_id() {
        return root_user_id;
    }

    public String getRoot_user_name() {
        return root_user_name;
    }

    public String getSubmit_user_id() {
        return submit_user_id;
    }

    public String getSubmit_user_name() {
        return submit_user_name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * who_deal is free text here; nothing in the bean limits it to a fixed set of values.
     */
    public String getWho_deal() {
        return who_deal;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAdmin_department_id(String admin_department_id) {
        this.admin_department_id = admin_department_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public void setAdmin_role_id(String admin_role_id) {
        this.admin_role_id = admin_role_id;
    }

    public void setAdmin_role_name(String admin_role_name) {
        this.admin_role_name = admin_role_name;
    }

    /**
     * Accepts null as well as any int, so values other than 1 and 0 can be stored; the bean does
     * not restrict the range.
     */
    public void setAllow_click(Integer allow_click) {
        this.allow_click = allow_click;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setAudit_id(String audit_id) {
        this.audit_id = audit_id;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public void setBack_user_id(String back_user_id) {
        this.back_user_id = back_user_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public void setRelate_uuid(String relate_uuid) {
        this.relate_uuid = relate_uuid;
    }

    public void setRoot_user_id(String root_user_id) {
        this.root_user_id = root_user_id;
    }

    public void setRoot_user_name(String root_user_name) {
        this.root_user_name = root_user_name;
    }

    public void setSubmit_user_id(String submit_user_id) {
        this.submit_user_id = submit_user_id;
    }

    public void setSubmit_user_name(String submit_user_name) {
        this.submit_user_name = submit_user_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like every setter here, it replaces the field directly with no check, so an empty string and
     * null stay distinct for callers.
     */
    public void setWho_deal(String who_deal) {
        this.who_deal = who_deal;
    }
}
