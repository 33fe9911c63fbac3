/*
 * A LinearLayout whose measured width is fixed at the screen width minus a horizontal inset. The
 * constructors read the inset from XML into maxWidth once, and onMeasure then applies that width
 * regardless of what the parent offers.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.utils.ScreenUtils;

public class MyLinearLayout extends LinearLayout {

    /**
     * Pixel width forced on every measure pass; it is computed once when the view is built.
     */
    private int maxWidth = 0;

    public MyLinearLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }



    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.MyLinearLayout);
        // The inset defaults to 40dp; e.g. at density 3 that is 120px, so on a 1080px-wide screen
        // maxWidth is 960.
        int padding = (int) typedArray.getDimension(R.styleable.MyLinearLayout_horizontalInset, DensityUtils.dp2px(context, 40.0F));
        maxWidth = ScreenUtils.getScreenWidth(context) - padding;
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's width spec is discarded entirely and replaced with an EXACTLY spec; only
        // the height spec passes through unchanged.
        int modifyWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        super.onMeasure(modifyWidthMeasureSpec, heightMeasureSpec);
    }
}
