/*
 * Describes one recommended item: title, cover images, publish time, a view count, type values, a
 * uuid, an ExtDataBean and a list of HotcolumBean column entries. It implements Serializable, and
 * Java serialization then also writes ext_data and column_info, so those objects must be
 * Serializable as well or writing fails with NotSerializableException.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendListBean implements Serializable{

    private String special_type;
    private String title;
    private String big_cover;
    private ExtDataBean ext_data;
    /**
     * pv_num is text; callers that add or compare counts must parse it, and a null or non-numeric
     * value makes Integer.parseInt throw.
     */
    private String pv_num;
    private String publish_time;
    private String type;
    private String cover;
    private String uuid;
    /**
     * Stored and returned as the same list, not copied; null until set.
     */
    private List<HotcolumBean> column_info;

    public String getSpecial_type() {
        return special_type;
    }

    public void setSpecial_type(String special_type) {
        this.special_type = special_type;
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

    public ExtDataBean getExt_data() {
        return ext_data;
    }

    public void setExt_data(ExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public String getPv_num() {
        return pv_num;
    }

    public void setPv_num(String pv_num) {
        this.pv_num = pv_num;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public List<HotcolumBean> getColumn_info() {
        return column_info;
    }

    public void setColumn_info(List<HotcolumBean> column_info) {
        this.column_info = column_info;
    }


}
