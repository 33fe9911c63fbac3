package com.garlenia.bjnews.banner;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Each call to b builds a new ImageView with no layout params. Subclasses supply the rest.
 */
public abstract class ImageViewHolder implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView b(Context context) {
        return new ImageView(context);
    }
}
