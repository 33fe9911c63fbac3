package com.garlenia.bjnews.banner;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Each call to createImageView builds a new ImageView with no layout params. Subclasses supply the rest.
 */
public abstract class ImageViewHolder implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
