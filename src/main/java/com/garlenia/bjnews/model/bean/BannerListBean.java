package com.garlenia.bjnews.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * The focus banners of a channel, shown as the first row of the news list.
 */
public class BannerListBean implements MultiItemEntity {
    private List<BannerBean> bannerBeans;

    public List<BannerBean> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    /**
     * Item type 0, the banner row of NewsListAdapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
