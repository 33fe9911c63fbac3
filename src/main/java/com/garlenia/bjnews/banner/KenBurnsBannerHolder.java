/*
 * Base banner loader whose pages are KenBurnsView instances, which pan and zoom their image.
 * Subclasses must implement displayImage to load content into them.
 */
package com.garlenia.bjnews.banner;

import android.content.Context;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 默认使用 KenBurnsView
 */
public abstract class KenBurnsBannerHolder implements ImageLoaderInterface<KenBurnsView> {
    @Override
    public KenBurnsView createImageView(Context context) {
        KenBurnsView kenBurnsView = new KenBurnsView(context);
        return kenBurnsView;
    }

}
