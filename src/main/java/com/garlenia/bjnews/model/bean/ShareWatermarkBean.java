/*
 * Holds one URL string for a share logo, read and written unchanged through its accessors.
 */
package com.garlenia.bjnews.model.bean;

public class ShareWatermarkBean {

    private String share_logo_url;

    public String getShare_logo_url() {
        return share_logo_url;
    }

    public void setShare_logo_url(String share_logo_url) {
        this.share_logo_url = share_logo_url;
    }


}
