package com.garlenia.bjnews.ui.video.aliyun.cover;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 封面: the cover image shown over the player until the first frame renders.
 */
public class CoverView extends FrameLayout {

    private final ImageView coverImg;

    public CoverView(Context context) {
        super(context);
        coverImg = new ImageView(context);
        coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getCoverImg() {
        return coverImg;
    }
}
