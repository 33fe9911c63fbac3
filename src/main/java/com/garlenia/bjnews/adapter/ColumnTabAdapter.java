/*
 * Builds the tab strip for a MagicIndicator navigator over a list of hot columns, with one bold
 * title view per column and a single line indicator under the selected title. Tapping a title
 * moves the given ViewPager to that title's index, so the column list and the pager's pages must
 * share the same order and length. The list and the pager are kept exactly as passed to the
 * constructor, and each title reads its column from the list at the moment it is created.
 */
package com.garlenia.bjnews.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.widget.BoldPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ColumnTabAdapter extends CommonNavigatorAdapter {
    private List<HotcolumBean> columns;
    private ViewPager viewPager;

    public ColumnTabAdapter(List<HotcolumBean> columns,ViewPager viewPager){
        this.columns = columns;
        this.viewPager=viewPager;
    }

    /**
     * The navigator creates one title for each entry of the column list.
     */
    @Override
    public int getCount() {
        return columns.size();
    }

    /**
     * Titles use 16sp text, with a normal color and the theme color when selected. The first tab
     * has no left padding so it sits flush with the strip's start edge; every other tab gets 10dp
     * on both sides. Appending "" means a null column name is shown as the text "null" instead of
     * throwing.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        BoldPagerTitleView simplePagerTitleView = new BoldPagerTitleView(context);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        simplePagerTitleView.setText(columns.get(index).getColumn_name()+"");
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_3535));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_themecolor));
        simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
        if (index == 0) {
            simplePagerTitleView.setPadding(0, 0, UIUtil.dip2px(context, 10), 0);
        } else {
            int padding= UIUtil.dip2px(context, 10);
            simplePagerTitleView.setPadding(padding, 0, padding, 0);
        }
        return simplePagerTitleView;
    }

    /**
     * The line is as wide as the selected title's text, and one 2dp pixel value sets both its
     * height and its corner radius. The accelerate and decelerate interpolators move the line's
     * start and end edges at different rates while the pager is swiped.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        int lineHeight= DensityUtils.dp2px(context,2);
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        indicator.setRoundRadius(lineHeight);
        indicator.setLineHeight(lineHeight);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.color_themecolor));
        return indicator;
    }
}
