/*
 * Lays out a RelativeLayout whose height follows its width. A ratio comes from the
 * BaseScaleLayout_scale attribute or from setScale, and onMeasure turns it into the height spec;
 * the value -1 leaves the parent's height spec untouched.
 */
package com.norrovan.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.com.bjnews.hengshui.R.styleable;

public class BaseScaleLayout extends RelativeLayout {
    /**
     * Height-to-width ratio; -1 means no ratio, so onMeasure passes both specs through unchanged.
     */
    public float scale = -1.0f;

    public BaseScaleLayout(Context context) {
        this(context, null);
    }

    public BaseScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable.BaseScaleLayout);
        scale = typedArray.getFloat(styleable.BaseScaleLayout_scale, scale);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale != -1f) {
            // Height is derived from the measured width times the scale
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For example a 400 px width with scale 0.5 gives a 200 px height, sent with the
            // width's own measure mode.
            int height = (int) (width * scale);
            int specMode = MeasureSpec.getMode(widthMeasureSpec);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, specMode));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }
}
