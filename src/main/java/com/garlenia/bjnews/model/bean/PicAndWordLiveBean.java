/*
 * Holds one entry of a live feed: text in desc, a poster's name and head image, time and ordering
 * values, and a list of ImageListBean attachments. Every field is a String except image_list, and
 * each accessor only reads or replaces its field with no conversion or null check, so callers
 * parse numbers or flags themselves.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class PicAndWordLiveBean {

    private String desc;
    private String head_image;
    /**
     * add_time and order_num are kept as text; comparing them as strings puts "10" before "9", so
     * numeric ordering needs parsing first.
     */
    private String add_time;
    private String order_num;
    private String data_from;
    private String user_name;
    private String live_uuid;
    /**
     * is_top is a String rather than a boolean, so callers compare its text instead of testing it
     * directly.
     */
    private String is_top;
    private String emcee_id;
    private String id;
    /**
     * Null until setImage_list is called; getImage_list returns this stored list itself, so
     * changes made through it alter this bean.
     */
    private List<ImageListBean> image_list;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getData_from() {
        return data_from;
    }

    public void setData_from(String data_from) {
        this.data_from = data_from;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLive_uuid() {
        return live_uuid;
    }

    public void setLive_uuid(String live_uuid) {
        this.live_uuid = live_uuid;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getEmcee_id() {
        return emcee_id;
    }

    public void setEmcee_id(String emcee_id) {
        this.emcee_id = emcee_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

}
