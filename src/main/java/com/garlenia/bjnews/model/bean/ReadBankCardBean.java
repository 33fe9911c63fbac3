/*
 * Holds a single bank name; the accessor pair named bank_card_belong reads and writes the
 * bank_name field.
 */
package com.garlenia.bjnews.model.bean;

public class ReadBankCardBean {

    private String bank_name;

    public String getBank_card_belong() {
        return bank_name;
    }

    public void setBank_card_belong(String bank_card_belong) {
        this.bank_name = bank_card_belong;
    }

}
