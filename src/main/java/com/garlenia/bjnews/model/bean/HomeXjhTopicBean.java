/*
 * Wraps a list of XjhTopicBean entries as one multi-type list row. getItemType always returns 21,
 * and the list is stored and returned without copying.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeXjhTopicBean implements MultiItemEntity {
    /**
     * 小京号主题列表
     */
    private List<XjhTopicBean> xjhTopicBeanList;

    public List<XjhTopicBean> getXjhTopicBeanList() {
        return xjhTopicBeanList;
    }

    public void setXjhTopicBeanList(List<XjhTopicBean> xjhTopicBeanList) {
        this.xjhTopicBeanList = xjhTopicBeanList;
    }

    @Override
    public int getItemType() {
        return 21;
    }
}
