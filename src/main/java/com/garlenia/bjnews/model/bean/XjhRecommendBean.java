/*
 * Groups several XjhBean accounts under one recommendation id, with account_ids as one string
 * beside the parsed list. The two are set independently, so nothing here keeps them in step.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;
import java.util.List;

public class XjhRecommendBean implements Serializable {

    private String id;
    private String account_ids;
    /**
     * For the bean to serialize, the list itself must be serializable; XjhBean is.
     */
    private List<XjhBean> account_list;

    /**
     * Starts false and is flipped only through setShowed.
     */
    private boolean isShowed = false;

    public String getId() {
        return id;
    }

    public String getAccount_ids() {
        return account_ids;
    }

    public List<XjhBean> getAccount_list() {
        return account_list;
    }

    public boolean isShowed() {
        return isShowed;
    }

    public void setAccount_ids(String account_ids) {
        this.account_ids = account_ids;
    }

    public void setAccount_list(List<XjhBean> account_list) {
        this.account_list = account_list;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShowed(boolean showed) {
        isShowed = showed;
    }
}
