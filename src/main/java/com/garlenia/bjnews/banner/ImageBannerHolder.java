/*
 * Banner image loader that inflates item_gragh_article_detail_banner for each page and loads the
 * image URL of a GraphArticleDetailListBean into its iv_banner_img, with a default picture shown
 * while it loads. The banner calls createImageView once per page and then displayImage to fill it.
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

import lib.common.core.image.ImageLoader;

import com.bumptech.glide.request.RequestOptions;

/**
 * 使用布局 item_gragh_article_detail_banner 显示图片
 */
public class ImageBannerHolder implements ImageLoaderInterface<View> {

    public ImageBannerHolder(boolean isH,SwipeMarker swipe){
    }


    /**
     * Overwritten on every displayImage call, so it refers only to the view of the page bound
     * last.
     */
    private ImageView bannerImage;

    @Override
    public View createImageView(Context context) {
        // With a null parent, the layout params of the XML root are not applied.
        return LayoutInflater.from(context).inflate(R.layout.item_gragh_article_detail_banner,null);
    }

    @Override
    public void displayImage(Context context, Object item, View view) {
        // Each banner item must be a GraphArticleDetailListBean, or the cast throws
        // ClassCastException.
        GraphArticleDetailListBean banner = (GraphArticleDetailListBean) item;
        bannerImage = view.findViewById(R.id.iv_banner_img);
        // Loading goes through the application instance, not the passed context, so the request is
        // tied to the application's lifetime.
        ImageLoader.load(BaseApp.getInstance(), banner.getImage_url(), bannerImage, new RequestOptions().placeholder(R.mipmap.defult_big));
    }

}
