/*
 * Wraps a list of NewsListInfoBean entries as a single multi-type list row whose getItemType
 * always returns 23. It holds the same list type as HomeSearchColumnListBean and differs only by
 * that constant.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页-搜索-小京号
 */
public class HomeSearchXjhListBean implements MultiItemEntity {
    /**
     * 小京号列表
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
        return 23;
    }
}
