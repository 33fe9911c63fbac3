/*
 * Holds a single bizSeq string with a plain getter and setter.
 */
package com.garlenia.bjnews.model.bean;

public class SfrzBean {
    private String bizSeq;

    public String getBizSeq() {
        return bizSeq;
    }

    public void setBizSeq(String bizSeq) {
        this.bizSeq = bizSeq;
    }
}
