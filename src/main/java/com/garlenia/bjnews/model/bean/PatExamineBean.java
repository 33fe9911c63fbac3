/*
 * Holds a review result as two strings, an application status and a denial reason, with plain
 * accessors and no checks, defaults or parsing.
 */
package com.garlenia.bjnews.model.bean;

public class PatExamineBean {
    private String pat_apply_status;// 申请状态
    private String pat_deny_reason;//不通过原因

    public String getPat_apply_status() {
        return pat_apply_status;
    }

    public void setPat_apply_status(String pat_apply_status) {
        this.pat_apply_status = pat_apply_status;
    }

    public String getPat_deny_reason() {
        return pat_deny_reason;
    }

    public void setPat_deny_reason(String pat_deny_reason) {
        this.pat_deny_reason = pat_deny_reason;
    }
}
