/*
 * Describes one listed account as strings: id, name, logo, description, article count, score and a
 * subscription code. It also carries an isChecked flag that is not part of those data fields.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * Serializable with the default serialVersionUID, so changing the set of fields changes the
 * serialized form.
 */
public class XjhBean implements Serializable {

    private String article_num;
    private String describe;
    private String id;
    private String institution_name;
    /**
     * Kept as a string code, not a boolean, and compared nowhere in this class.
     */
    private String is_subscribe;
    private String logo;
    private String score;

    /**
     * Starts false and changes only through setChecked; no other field affects it.
     */
    private boolean isChecked;

    public String getArticle_num() {
        return article_num;
    }

    public String getDescribe() {
        return describe;
    }

    public String getId() {
        return id;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public String getLogo() {
        return logo;
    }

    public String getScore() {
        return score;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setArticle_num(String article_num) {
        this.article_num = article_num;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
