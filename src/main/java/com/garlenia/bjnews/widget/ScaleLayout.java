/*
 * Relative layout that derives its height from its width using the scale attribute, settable later
 * via setScale, which requests a new layout. Besides a plain ratio, scale has sentinel values: -1
 * leaves measuring unchanged, -3 fixes the height to DimensionCache.getReserveHeight(), and -2
 * takes the smaller of width and that reserve height. Every derived height spec borrows the width
 * spec's mode.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DimensionCache;

public class ScaleLayout extends RelativeLayout {
    /**
     * -1 means no override; the attribute's default keeps it.
     */
    public float scale = -1f;

    public ScaleLayout(Context context) {
        this(context, null);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.ScaleLayout);
        scale = a.getFloat(R.styleable.ScaleLayout_scale, scale);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (scale != -1f) {
            if(scale==-3f){//高度固定为 DimensionCache 给出的值
                // The height spec reuses the width spec's mode, so an EXACTLY width yields an
                // EXACTLY height.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DimensionCache.getReserveHeight(), MeasureSpec.getMode(widthMeasureSpec)));
            }else if(scale==-2f){//高度取宽度与 DimensionCache 给出的值中较小的一个
                // E.g. reserve 600: width 1080 gives height 600, width 500 gives 500.
                if(MeasureSpec.getSize(widthMeasureSpec)>DimensionCache.getReserveHeight()){
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(DimensionCache.getReserveHeight(), MeasureSpec.getMode(widthMeasureSpec)));
                }else{
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec)));
                }
            }else{//高度为宽度乘以比例
                // E.g. width 1080 and scale 0.5625 give (int) 607.5 = 607.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec)
                        * scale), MeasureSpec.getMode(widthMeasureSpec)));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        requestLayout();
    }
}
