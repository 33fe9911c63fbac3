package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.Banner;

/**
 * The picture banner of the photo article screens, a Banner that can also be moved to a given
 * page (the arrow buttons beside it).
 */
public class MyBanner extends Banner {

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls to the page at position (0 is the first image). Does nothing before start().
     */
    public void setPosition(int position) {
        ViewPager pager = findPager(this);
        if (pager != null && pager.getAdapter() != null
                && position >= 0 && position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position);
        }
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager pager = findPager((ViewGroup) child);
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
