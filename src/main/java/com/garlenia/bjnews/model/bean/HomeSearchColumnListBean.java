package com.garlenia.bjnews.model.bean;

import d.c.a.c.a.e.a_2;

import java.util.List;

public class HomeSearchColumnListBean implements a_2 {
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

    /**
     * Fixed item type 22. The sibling beans here return 21 and 23, so keep the values distinct.
     */
    @Override
    public int getItemType() {
        return 22;
    }
}
