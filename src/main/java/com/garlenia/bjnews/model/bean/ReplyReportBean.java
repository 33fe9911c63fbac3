package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * A reply of the editors to a report. Held in MyreportBean, so Serializable.
 */
public class ReplyReportBean implements Serializable {
    private String reply;

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
