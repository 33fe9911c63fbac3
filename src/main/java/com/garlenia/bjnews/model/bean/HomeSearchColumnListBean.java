/*
 * Wraps a list of NewsListInfoBean entries as one row of a multi-type list. getItemType always
 * returns 22, which keeps this row distinct from HomeSearchXjhListBean (23) and HomeXjhTopicBean
 * (21).
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeSearchColumnListBean implements MultiItemEntity {
    /**
     * 搜索专栏列表
     */
    private List<NewsListInfoBean> newsListInfoBeanList;

    public List<NewsListInfoBean> getNewsListInfoBeanList() {
        return newsListInfoBeanList;
    }

    public void setNewsListInfoBeanList(List<NewsListInfoBean> newsListInfoBeanList) {
        this.newsListInfoBeanList = newsListInfoBeanList;
    }

    @Override
    public int getItemType() {
        return 22;
    }
}
