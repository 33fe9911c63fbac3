/*
 * Base banner loader whose pages are plain ImageViews. Subclasses must provide displayImage to
 * fill each view.
 */
package com.garlenia.bjnews.banner;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 默认使用 ImageView
 */
public abstract class ImageViewBannerHolder implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

}
