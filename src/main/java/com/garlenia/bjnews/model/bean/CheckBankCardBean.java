package com.garlenia.bjnews.model.bean;

/**
 * Result of a bank card check; result "0" means the card matches.
 */
public class CheckBankCardBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
