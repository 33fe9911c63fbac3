/*
 * Holds a special-topic detail page: header strings for title, time, share data and cover, an
 * extra-data object, and the topic's entries. Each entry is a NewsListInfoBean that chooses its
 * own layout through getItemType. The class has only plain accessors and, unlike those entries, is
 * not Serializable.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class NormalSpecialDetailBean {//专题详情

    private String type;
    private String special_type;
    private String title;//标题
    private String publish_time;//发布时间
    /**
     * The share count is a string, not a number, so it must be parsed before any arithmetic.
     */
    private String share_num;//分享数

    private String share_url;//分享链接
    private String desc;
    private String big_cover;//大图

    /**
     * The same ExtDataBean type that NewsListInfoRowBean reads video sizes from.
     */
    private ExtDataBean ext_data;

    /**
     * Null until setList is called; the entries keep the order they were given in.
     */
    private List<NewsListInfoBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBig_cover() {
        return big_cover;
    }

    public void setBig_cover(String big_cover) {
        this.big_cover = big_cover;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public List<NewsListInfoBean> getList() {
        return list;
    }

    public void setList(List<NewsListInfoBean> list) {
        this.list = list;
    }
}
