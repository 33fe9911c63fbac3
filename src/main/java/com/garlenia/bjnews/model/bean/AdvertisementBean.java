/*
 * Groups a list of AdDataBean items under an active_uuid string. The list is stored and returned
 * as given, so callers share the same instance.
 */
package com.garlenia.bjnews.model.bean;

import java.util.List;

public class AdvertisementBean {
    private String active_uuid;
    private List<AdDataBean>  data;

    public String getActive_uuid() {
        return active_uuid;
    }

    public List<AdDataBean> getData() {
        return data;
    }

    public void setActive_uuid(String active_uuid) {
        this.active_uuid = active_uuid;
    }

    public void setData(List<AdDataBean> data) {
        this.data = data;
    }
}
