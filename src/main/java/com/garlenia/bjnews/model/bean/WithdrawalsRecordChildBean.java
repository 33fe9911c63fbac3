/*
 * Carries one withdrawal entry, all as unparsed strings: amount, apply time, bank card owner and
 * number, id, remark and status. No field is checked or converted here.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one derived from the class shape applies; adding
 * or removing fields changes it.
 */
public class WithdrawalsRecordChildBean implements Serializable {

    /**
     * Kept as text, so no numeric check or rounding happens here.
     */
    private String amount;
    private String apply_time;
    private String bank_card_belong;
    private String bank_card_no;
    private String extract_id;
    private String remark;
    /**
     * A raw code string; this class gives its values no meaning.
     */
    private String status;

    public String getAmount() {
        return amount;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getBank_card_belong() {
        return bank_card_belong;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getExtract_id() {
        return extract_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public void setBank_card_belong(String bank_card_belong) {
        this.bank_card_belong = bank_card_belong;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }

    public void setExtract_id(String extract_id) {
        this.extract_id = extract_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
