/*
 * Carries two link strings for an advertisement, url and jump_url, and compares instances by both.
 */
package com.garlenia.bjnews.model.bean;

public class AdExtDataBean {
    private String url;
    private String jump_url;

    /**
     * Equal only when the other object's class is exactly AdExtDataBean and both url and jump_url
     * match by String.equals. AdDataBean.equals relies on this to compare ext_data.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && AdExtDataBean.class == o.getClass()) {
            AdExtDataBean adExtDataBean = (AdExtDataBean) o;
            if (!url.equals(adExtDataBean.getUrl())) {
                return false;
            }
            if (!jump_url.equals(adExtDataBean.getJump_url())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getUrl() {
        return url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
