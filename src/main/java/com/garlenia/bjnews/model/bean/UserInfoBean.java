/*
 * Holds a user's profile and account data: identity and token, personal details, status codes,
 * balances, bank cards, verification details and login metadata. Every value except the bank card
 * list is a String, including the numeric codes and the money amounts. Callers therefore compare
 * codes with equals, as in "1".equals(getSex()), and parse amounts themselves. The class only
 * stores and returns values; it converts and checks nothing, and getters hand back the stored
 * references.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class UserInfoBean {

    private String cms_user_id; // cms用户ID
    private String token; // 用户身份token
    /**
     * Compare as text: "1" == getSex() compares references, not content, so use equals. A null sex
     * matches none of the three codes.
     */
    private String sex; // 用户性别0保密，1男，2女
    private String nickname; // 用户昵称
    private String birthday; // 用户生日
    private String recommend_code;  // 用户的推荐码
    /**
     * Four codes held as text; pat_deny_reason below carries the reason text that goes with the
     * not-passed state.
     */
    private String pat_apply_status; // 用户认证状态，0未认证，1申请中，2通过，3未通过
    /**
     * Amounts are text here, as are remain_amount and frozen; if arithmetic is added, parsing with
     * BigDecimal rather than double keeps decimal values like "0.10" exact.
     */
    private String total_income;    // 用户总收益
    private String remain_amount; // 用户余额
    private String id_card_no; // 用户身份证号码
    /**
     * A list, so a user can hold more than one card; it may be null or empty, so check it before
     * calling get(0).
     */
    private List<BankCardBean> bank_card_Info;  // 用户银行卡号
    private String is_audit; // 该用户是否为黑名单用户
    private String last_login_time; // 用户登录时间
    private String ip;
    private String user_uuid;   //用户uuid
    /**
     * Uses word codes, unlike the numeric text codes in pat_apply_status and is_logout.
     */
    private String user_type;   // 用户认证类型 realname 实名认证，organization 机构认证， unverify 未认证
    private String user_name;//用户认证的真实姓名
    private String frozen;  //冻结资金
    private String register_time;   //用户的注册时间
    private String pat_deny_reason; //用户认证信息失败的理由
    private String head_image; //用户头像
    private String mobile; //用户手机号
    private String user_bind_uuid;
    /**
     * Numeric codes held as text, compared with equals like the other status fields.
     */
    private String from;    //0-linx,1-ios,2-android
    private String is_logout; // 0 未注销 1注销审核中 2注销审核通过
    private String company;  // 用户绑定的公司
    private String auth_sign; //用户认证签名
    /**
     * One comma-joined string: split(",") gives up to three parts, fewer if the value has fewer
     * commas, and an empty string splits into one empty part.
     */
    private String city; // 用户所在地区，"省,市,区"

    public String getFrom() {
        return from;
    }

    public String getCms_user_id() {
        return cms_user_id;
    }

    public String getToken() {
        return token;
    }

    public String getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public String getPat_apply_status() {
        return pat_apply_status;
    }

    public String getTotal_income() {
        return total_income;
    }

    public String getRemain_amount() {
        return remain_amount;
    }

    public String getId_card_no() {
        return id_card_no;
    }

    /**
     * Returns the stored list itself, so adding or removing cards through it changes this bean.
     */
    public List<BankCardBean> getBank_card_Info() {
        return bank_card_Info;
    }

    public String getIs_audit() {
        return is_audit;
    }

    public String getLast_login_time() {
        return last_login_time;
    }

    public String getIp() {
        return ip;
    }

    public String getUser_uuid() {
        return user_uuid;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getFrozen() {
        return frozen;
    }

    public String getRegister_time() {
        return register_time;
    }

    public String getPat_deny_reason() {
        return pat_deny_reason;
    }

    public String getHead_image() {
        return head_image;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_bind_uuid() {
        return user_bind_uuid;
    }

    public String getIs_logout() {
        return is_logout;
    }

    public String getCompany() {
        return company;
    }

    public String getAuth_sign() {
        return auth_sign;
    }

    public void setAuth_sign(String auth_sign) {
        this.auth_sign = auth_sign;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIs_logout(String is_logout) {
        this.is_logout = is_logout;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setCms_user_id(String cms_user_id) {
        this.cms_user_id = cms_user_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public void setPat_apply_status(String pat_apply_status) {
        this.pat_apply_status = pat_apply_status;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public void setRemain_amount(String remain_amount) {
        this.remain_amount = remain_amount;
    }

    public void setId_card_no(String id_card_no) {
        this.id_card_no = id_card_no;
    }

    public void setBank_card_Info(List<BankCardBean> bank_card_Info) {
        this.bank_card_Info = bank_card_Info;
    }

    public void setIs_audit(String is_audit) {
        this.is_audit = is_audit;
    }

    public void setLast_login_time(String last_login_time) {
        this.last_login_time = last_login_time;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUser_uuid(String user_uuid) {
        this.user_uuid = user_uuid;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setFrozen(String frozen) {
        this.frozen = frozen;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public void setPat_deny_reason(String pat_deny_reason) {
        this.pat_deny_reason = pat_deny_reason;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUser_bind_uuid(String user_bind_uuid) {
        this.user_bind_uuid = user_bind_uuid;
    }


}
