/*
 * Shows one image from a URL in a zoomable PhotoView. newInstance stores the URL in the fragment's
 * arguments, and the lazy-load hook reads it back and hands it to ImageLoader when the page is
 * first loaded.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.os.Bundle;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.LazyFragment;
import com.luck.picture.lib.photoview.PhotoView;

import lib.common.core.image.ImageLoader;

public class ImageFragment extends LazyFragment {
    @BindView(R.id.preview_image)
    PhotoView preview_image;
    public static ImageFragment newInstance(String url) {
        ImageFragment testFragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        testFragment.setArguments(bundle);
        return testFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void lazyLoad() {
        // Starts as an empty string, so a fragment created without arguments still makes a load
        // call instead of failing.
        String imgUrl = "";
        if (getArguments() != null) {
            imgUrl = getArguments().getString("url");
        }
        ImageLoader.load(context,imgUrl,preview_image);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }
}
