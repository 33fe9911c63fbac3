/*
 * Builds the MagicIndicator tab strip for the search columns: one title view per column and a
 * single line indicator under the selected tab. Tapping a title moves the shared ViewPager to that
 * position. The strip's count comes only from searchColumns, so it and the pager must be built
 * over the same column list in the same order.
 */
package com.garlenia.bjnews.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.SearchcolumBean;
import com.garlenia.bjnews.widget.ColorFlipPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SearchColumnNavigatorAdapter extends CommonNavigatorAdapter {
    private List<SearchcolumBean> searchColumns;


    /**
     * Only the title click handlers use it, through setCurrentItem.
     */
    private ViewPager viewPager;

    public SearchColumnNavigatorAdapter(List<SearchcolumBean> searchColumns, ViewPager viewPager) {
        this.searchColumns = searchColumns;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return searchColumns.size();
    }

    /**
     * 设置Tab标题的样式
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setPadding(DensityUtils.dp2px(context, 30.0f), 0, DensityUtils.dp2px(context, 30.0f), 0);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Concatenating an empty string yields a String even for a null title, which then shows as
        // the text "null".
        titleView.setText(searchColumns.get(position).getTitle() + "");
        // Unselected tabs use this colour, and selected ones use the theme colour on the next
        // line, which the indicator also uses.
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_3535));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_themecolor));
        // position is final, so each title's click handler keeps its own index.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        return titleView;
    }


    /**
     * 设置Indicator的样式
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The same 2 dp value sets both the line height and the corner radius, which rounds the
        // line's ends.
        int lineHeight = DensityUtils.dp2px(context, 2.0f);
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setRoundRadius(lineHeight);
        indicator.setLineHeight(lineHeight);
        // The leading and trailing edges get separate interpolators, and the 2.0f factor makes the
        // deceleration stronger than DecelerateInterpolator's default.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.color_themecolor));
        return indicator;
    }
}
