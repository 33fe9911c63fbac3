/*
 * A CardView that creates one ImageView, fills itself with it, and sets the image's scale type
 * from the android:scaleType attribute. Callers load images through getImageView. setScaleType
 * applies to the inner image, not the card.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

public class CardImageView extends CardView {

    private ImageView imageView;

    public CardImageView(@NonNull Context context) {
        this(context, null);
    }

    public CardImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 means the attribute was not set, and it falls to the FIT_XY default below.
        int scaleType = -1;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.CardImageView, defStyleAttr, 0);
        // getIndexCount covers only attributes that actually have values, so absent ones are never
        // read.
        for (int index = 0; index < typedArray.getIndexCount(); index++) {
            int attr = typedArray.getIndex(index);
            switch (attr) {
                case R.styleable.CardImageView_android_scaleType:
                    scaleType = typedArray.getInt(attr, -1);
                    break;
            }
        }
        typedArray.recycle();

        imageView = new ImageView(context);
        // Maps the attribute's integer to a ScaleType. For example, 6 gives CENTER_CROP. Any value
        // outside 0–7, including the -1 sentinel, gives FIT_XY.
        switch (scaleType) {
            case 0:
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                break;
            case 1:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case 2:
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case 3:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 4:
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            case 5:
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case 6:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case 7:
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        setElevation(0);
        // Index 0 places the image first in drawing order, beneath any children added later.
        // MATCH_PARENT sizes it to the card's content area.
        addView(imageView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Replaces the card's own setScaleType name so callers can set the image's scaling without
     * reaching into getImageView.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}
