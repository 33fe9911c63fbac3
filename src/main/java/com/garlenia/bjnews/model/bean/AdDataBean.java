/*
 * Holds one advertisement item: identifiers, display fields, an AdExtDataBean extension and a
 * local file path. Equality is defined by content rather than by identity.
 */
package com.garlenia.bjnews.model.bean;

public class AdDataBean {

    private String uuid;
    private String name;
    private String cover;
    private String c_type;
    private String type;
    private AdExtDataBean ext_data;
    private String localFilePath;//本地文件路径

    /**
     * Two ads are equal when uuid, name, cover and ext_data all match by equals. c_type, type and
     * localFilePath are ignored, so an item that has a local file path still equals the same item
     * without one. The exact class must match, so a subclass instance never equals an AdDataBean.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && AdDataBean.class == o.getClass()) {
            AdDataBean adDataBean = (AdDataBean) o;
            if (!uuid.equals(adDataBean.getUuid())) {
                return false;
            }
            if (!name.equals(adDataBean.getName())) {
                return false;
            }
            if (!cover.equals(adDataBean.getCover())) {
                return false;
            }
            if (!ext_data.equals(adDataBean.getExt_data())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Equal ads share uuid, name and cover, so they hash alike. A null field counts as 0, e.g.
     * uuid null and name null give 0 before cover is folded in.
     */
    @Override
    public int hashCode() {
        // ext_data is left out so the hash stays consistent with equals whatever AdExtDataBean defines.
        int result = uuid != null ? uuid.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (cover != null ? cover.hashCode() : 0);
        return result;
    }

    public String getC_type() {
        return c_type;
    }

    public String getCover() {
        return cover;
    }

    public AdExtDataBean getExt_data() {
        return ext_data;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setC_type(String c_type) {
        this.c_type = c_type;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExt_data(AdExtDataBean ext_data) {
        this.ext_data = ext_data;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
