package com.garlenia.bjnews.model.bean;

import d.c.a.c.a.e.a_2;

import java.util.List;

/**
 * 首页-搜索-小京号
 */
public class HomeSearchXjhListBean implements a_2 {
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

    /**
     * Fixed item type 23. Keep it distinct from 21 and 22, which the sibling beans return.
     */
    @Override
    public int getItemType() {
        return 23;
    }
}
