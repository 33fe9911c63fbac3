/*
 * Holds a notification payload: a title string, a content string and an n_extras object of type
 * JPushNetBean. That object's getUrl reads its jump_url field, so callers reach the jump link
 * through getN_extras().getUrl().
 */
package com.garlenia.bjnews.model.bean;

public class HandleJushBean {
    private String n_content;
    private JPushNetBean n_extras;
    private String n_title;

    public String getN_content() {
        return n_content;
    }

    public JPushNetBean getN_extras() {
        return n_extras;
    }

    public String getN_title() {
        return n_title;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public void setN_extras(JPushNetBean n_extras) {
        this.n_extras = n_extras;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }
}
