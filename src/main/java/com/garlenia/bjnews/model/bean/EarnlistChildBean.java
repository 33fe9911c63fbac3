/*
 * Holds one income record with amount, remark, time, type and id, all as strings. Being
 * Serializable, it can be stored or passed as a unit, unlike the enclosing EarnlistBean, which
 * does not implement Serializable.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * 收益列表
 */
public class EarnlistChildBean implements Serializable {
    /**
     * The amount is kept as text, so callers that sum amounts must parse it and handle empty or
     * non-numeric values themselves.
     */
    private String amount;
    private String income_remark;
    private String income_time;
    private String income_type;
    private String income_uuid;

    public String getAmount() {
        return amount;
    }

    public String getIncome_remark() {
        return income_remark;
    }

    public String getIncome_time() {
        return income_time;
    }

    public String getIncome_type() {
        return income_type;
    }

    public String getIncome_uuid() {
        return income_uuid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setIncome_remark(String income_remark) {
        this.income_remark = income_remark;
    }

    public void setIncome_time(String income_time) {
        this.income_time = income_time;
    }

    public void setIncome_type(String income_type) {
        this.income_type = income_type;
    }

    public void setIncome_uuid(String income_uuid) {
        this.income_uuid = income_uuid;
    }
}
