/*
 * Holds three int flags for the audit, back and publish buttons of an edit detail, read and
 * written through plain accessors.
 */
package com.garlenia.bjnews.model.bean;

/**
 * com.garlenia.bjnews.model.bean
 * 描述 ${编辑详情指令}
 */
public class MobileEditPowerBean {

    /**
     * Primitive ints default to 0, so an unset flag reads as 0 rather than null.
     */
    private int btn_audit;
    private int btn_back;
    private int btn_publish;

    public int getBtn_audit() {
        return btn_audit;
    }

    public int getBtn_back() {
        return btn_back;
    }

    public int getBtn_publish() {
        return btn_publish;
    }

    public void setBtn_audit(int btn_audit) {
        this.btn_audit = btn_audit;
    }

    public void setBtn_back(int btn_back) {
        this.btn_back = btn_back;
    }

    public void setBtn_publish(int btn_publish) {
        this.btn_publish = btn_publish;
    }
}
