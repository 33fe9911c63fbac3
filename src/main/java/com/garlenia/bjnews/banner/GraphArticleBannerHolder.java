/*
 * Acts as the Banner's page loader for graph articles. createImageView inflates a banner item
 * layout for each page, and displayImage loads that page's image from a
 * GraphArticleDetailListBean. The Banner's data must consist of such beans, because each item is
 * cast to that type.
 */
package com.garlenia.bjnews.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.GraphArticleDetailListBean;
import com.garlenia.bjnews.widget2.SwipeMarker;
import com.youth.banner.loader.ImageLoaderInterface;

import com.bumptech.glide.request.RequestOptions;
import lib.common.core.image.ImageLoader;

public class GraphArticleBannerHolder implements ImageLoaderInterface<View> {
    private ImageView bannerImage;

    public GraphArticleBannerHolder(boolean holdparent, SwipeMarker parent) {
    }

    @Override
    public void displayImage(Context context, Object data, View view) {
        GraphArticleDetailListBean bean = (GraphArticleDetailListBean) data;
        // Each call overwrites bannerImage, so it refers only to the page bound most recently.
        this.bannerImage = view.findViewById(R.id.iv_banner_img);
        // Loads through the application context and shows the placeholder until the image arrives.
        ImageLoader.load(BaseApp.getInstance(), bean.getImage_url(), this.bannerImage, new RequestOptions().placeholder(R.mipmap.defult_big));
    }

    @Override
    public View createImageView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.item_gragh_article_detail_banner, null);
    }
}
