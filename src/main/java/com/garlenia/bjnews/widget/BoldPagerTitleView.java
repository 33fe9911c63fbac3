/*
 * A pager title that switches between selected and normal color and weight at the halfway point of
 * a swipe. It does this in onEnter and onLeave. The selection callbacks are empty overrides, so
 * the base class's selection handling never runs.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BoldPagerTitleView extends SimplePagerTitleView {

    /**
     * Example: an enterPercent of 0.6 shows the selected color in bold, while 0.4 keeps the normal
     * look. In onLeave the comparison is the reverse.
     */
    private float selectThreshold = 0.5f;
    /**
     * Weight comes from the style argument of setTypeface, not from this base typeface.
     */
    private final Typeface boldTypeface = Typeface.DEFAULT;

    public BoldPagerTitleView(Context context) {
        super(context);
        // Horizontal padding of 9dp on each side, converted to pixels.
        int padding = UIUtil.dip2px(context, 9);
        setPadding(padding, 0, padding, 0);
    }

    // 进入：超过阈值时显示选中颜色并加粗
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= selectThreshold) {
            setTextColor(mSelectedColor);
            setTypeface(boldTypeface, Typeface.BOLD);
        } else {
            setTextColor(mNormalColor);
            setTypeface(boldTypeface, Typeface.NORMAL);
        }
    }

    // 离开：超过阈值时恢复普通颜色和字重
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= selectThreshold) {
            setTextColor(mNormalColor);
            // 0 and 1 are the values of Typeface.NORMAL and Typeface.BOLD.
            setTypeface(boldTypeface, 0);
        } else {
            setTextColor(mSelectedColor);
            setTypeface(boldTypeface, 1);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }
}
