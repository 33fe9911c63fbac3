/*
 * Holds the detail of one hot-word article: author, title, body content, covers, keyword, publish
 * time and id as strings, plus an ExtDataBean with media data. It is Serializable, and the nested
 * ExtDataBean is Serializable too. The whole object can therefore be serialized as long as the
 * values held inside ExtDataBean are serializable.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class HotWordsDetailBean implements Serializable {
    private String author_name;
    /**
     * big_cover and cover are separate image links; nothing here falls back from one to the other
     * when either is empty.
     */
    private String big_cover;
    private String content;
    private String cover;
    private String create_type;
    private String desc;
    /**
     * ext_data may be null, so callers reading video or keyword data must check it before calling
     * ExtDataBean methods such as getVideoItemType.
     */
    private ExtDataBean ext_data;
    private String keyword;
    private String publish_time;
    private String title;
    private String uuid;

    public String getAuthor_name() {
        return author_name;
    }

    public String getBig_cover() {
        return big_cover;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_type() {
        return create_type;
    }

    public String getDesc() {
        return desc;
    }

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }


    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setBig_cover(String big_cover) {
        this.big_cover = big_cover;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_type(String create_type) {
        this.create_type = create_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
