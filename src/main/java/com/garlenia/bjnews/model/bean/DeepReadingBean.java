/*
 * Holds one deep-reading item as plain fields: identifiers, type codes, cover image links, a link
 * and an add time, all strings except the title. It is Serializable, and each field is a String or
 * a List of Strings. The whole object therefore serializes as long as the list instance assigned
 * to title is itself serializable.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class DeepReadingBean implements Serializable {
    private String add_time;
    private String article_type;
    private String cover;
    private String image_type;
    private String qrcode_cover;
    private String relate_uuid;
    private String special_type;
    /**
     * The title is a list of strings rather than a single string. getTitle returns the stored list
     * itself, so changes made through it show up in this bean.
     */
    private List<String> title;
    private String type;
    private String url;
    /**
     * uuid identifies this item, while relate_uuid is a separate string; nothing here links the
     * two.
     */
    private String uuid;

    public String getAdd_time() {
        return add_time;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getCover() {
        return cover;
    }

    public String getImage_type() {
        return image_type;
    }

    public String getQrcode_cover() {
        return qrcode_cover;
    }

    public String getRelate_uuid() {
        return relate_uuid;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public List<String> getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public void setQrcode_cover(String str) {
        this.qrcode_cover = str;
    }

    public void setRelate_uuid(String relate_uuid) {
        this.relate_uuid = relate_uuid;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public void setTitle(List<String> title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
