/*
 * Holds a detail record: description, title, big cover, type values, publish time, share count and
 * share URL, an ExtDataBean, and a list of SpecialListBean modules. Each SpecialListBean in list
 * reports its own multi-item type from its module_type, so one list can mix several module kinds.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class SpecialDetailBean {

    private String desc;
    private String title;
    private String big_cover;
    private String type;
    private String publish_time;
    private ExtDataBean ext_data;
    /**
     * share_num is text; parse it before counting, as a null or non-numeric value makes
     * Integer.parseInt throw.
     */
    private String share_num;
    private String share_url;
    /**
     * getList returns this stored list itself, so adding or removing through it changes the bean;
     * it stays null until setList is called.
     */
    private List<SpecialListBean> list;
    private String special_type;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBig_cover() {
        return big_cover;
    }

    public void setBig_cover(String big_cover) {
        this.big_cover = big_cover;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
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

    public List<SpecialListBean> getList() {
        return list;
    }

    public void setList(List<SpecialListBean> list) {
        this.list = list;
    }

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
    }


}
