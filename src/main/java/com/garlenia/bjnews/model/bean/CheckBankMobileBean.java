package com.garlenia.bjnews.model.bean;

/**
 * Result of the check of a bank card's phone number.
 */
public class CheckBankMobileBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
