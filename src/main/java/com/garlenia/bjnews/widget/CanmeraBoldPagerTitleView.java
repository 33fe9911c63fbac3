/*
 * A pager title that changes color and weight at the halfway point of a swipe, like
 * BoldPagerTitleView. It chooses its typeface from the cached "fontstyle" value: the system
 * default when the value equals FontPaths.sourceHanSansPath, otherwise FontManager's title
 * typeface. The choice is made again on every onEnter and onLeave, so a changed setting takes
 * effect on the next swipe without rebuilding the view. The selection callbacks are empty, so only
 * swipe progress drives the look.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.utils.FontManager;
import com.garlenia.bjnews.utils.FontPaths;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CanmeraBoldPagerTitleView extends SimplePagerTitleView {

    private float selectThreshold = 0.5f;
    /**
     * Overwritten at every transition from the cached setting, so the constructor's choice only
     * matters until the first swipe.
     */
    private Typeface typeface = null;

    public CanmeraBoldPagerTitleView(Context context) {
        super(context);
        String fontstyle = CacheHelper.getString("fontstyle");
        // equals is called on the constant, so a cached value of null, or any other string, picks
        // the title typeface.
        if (FontPaths.sourceHanSansPath.equals(fontstyle)) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = FontManager.getInstance().getTitleTypeface();
        }
    }

    // 进入：超过阈值时显示选中颜色并加粗
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

        String fontstyle = CacheHelper.getString("fontstyle");

        if (FontPaths.sourceHanSansPath.equals(fontstyle)) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = FontManager.getInstance().getTitleTypeface();
        }

        // Example: an enterPercent of 0.5 already counts as selected because the test is >=, so
        // the title becomes bold in the selected color.
        if (enterPercent >= selectThreshold) {
            setTextColor(mSelectedColor);
            setTypeface(typeface, Typeface.BOLD);
        } else {
            setTextColor(mNormalColor);
            setTypeface(typeface, Typeface.NORMAL);
        }


    }

    // 离开：超过阈值时恢复普通颜色和字重
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        String fontstyle = CacheHelper.getString("fontstyle");

        if (FontPaths.sourceHanSansPath.equals(fontstyle)) {
            typeface = Typeface.DEFAULT;
        } else {
            typeface = FontManager.getInstance().getTitleTypeface();
        }

        // Reaching half of the leave progress returns the title to normal. Below that point it
        // keeps the selected look.
        if (leavePercent >= selectThreshold) {
            setTextColor(mNormalColor);
            // 0 and 1 are the values of Typeface.NORMAL and Typeface.BOLD.
            setTypeface(typeface, 0);
        } else {
            setTextColor(mSelectedColor);
            setTypeface(typeface, 1);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }
}
