/*
 * Holds a bank card number and the bank it belongs to. It implements Serializable, and since both
 * fields are Strings, Java serialization needs nothing more.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    private String bank_card_belong;
    private String bank_card_no;

    public String getBank_card_belong() {
        return bank_card_belong;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_belong(String bank_card_belong) {
        this.bank_card_belong = bank_card_belong;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }
}
