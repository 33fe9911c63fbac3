/*
 * Event payload that holds one bg_url string, set at construction and changeable later.
 */
package com.garlenia.bjnews.event;

public class ChangeTabHostEvent {
    private String bg_url;

    public ChangeTabHostEvent(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }
}
