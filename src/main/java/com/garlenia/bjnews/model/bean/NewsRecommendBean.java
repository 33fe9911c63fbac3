package com.garlenia.bjnews.model.bean;

import d.c.a.c.a.e.a_2;

/**
 * Always reports item type 5, the value NewsListInfoBean gives for type "5".
 */
public class NewsRecommendBean implements a_2 {
    //推荐
    @Override
    public int getItemType() {
        return 5;
    }
}
