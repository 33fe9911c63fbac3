package com.garlenia.bjnews.banner;

import android.content.Context;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Each call to createImageView builds a new KenBurnsView with no layout params. Subclasses supply the rest.
 */
public abstract class KenBurnsViewHolder implements ImageLoaderInterface<KenBurnsView> {
    @Override
    public KenBurnsView createImageView(Context context) {
        return new KenBurnsView(context);
    }
}
