/*
 * Data-less list entry whose adapter item type is always 5, matching type "5" in NewsListInfoBean.
 */
package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsRecommendBean implements MultiItemEntity {
    //推荐
    @Override
    public int getItemType() {
        return 5;
    }
}
