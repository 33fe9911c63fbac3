/*
 * Plain data for one topic. Every field is a String, including article_num, so a caller must parse
 * it before doing any arithmetic. Screens pass the whole object through an Intent, which is why it
 * implements Serializable.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

/**
 * A topic of the xjh accounts. Passed between screens as "mXjhTopicBean".
 */
public class XjhTopicBean implements Serializable {
    private String uuid;
    private String title;
    private String cover;
    private String article_num;
    private String share_url;
    private String describe;
    /**
     * is_hot has a getter but no setter, so other code can only read it.
     */
    private String is_hot;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getArticle_num() {
        return article_num;
    }

    public void setArticle_num(String article_num) {
        this.article_num = article_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIs_hot() {
        return is_hot;
    }
}
