/*
 * Builds the tab strip for search categories in a MagicIndicator CommonNavigator. It makes one
 * colour-changing title view per SearchcolumBean and one rounded line indicator. Tapping a title
 * moves the shared ViewPager to that index. The list and the pager given to the constructor must
 * therefore describe the same pages in the same order. getCount reads the list directly, so
 * changes to it show only when the navigator is told to refresh.
 */
package com.garlenia.bjnews.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.SearchcolumBean;
import com.garlenia.bjnews.widget.ColorFlipPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Description:  搜索列表栏目标题适配器
 */
public class SearchTitleAdapter extends CommonNavigatorAdapter {
    /**
     * This is the caller's list, not a copy. getCount and getTitleView read it each time they run.
     */
    private List<SearchcolumBean> titles;
    private ViewPager viewPager;

    public SearchTitleAdapter(List<SearchcolumBean> list, ViewPager viewPager) {
        titles = list;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        // Horizontal padding only, the same on both sides and converted through DensityUtils,
        // widens each tab's touch area without changing its height.
        simplePagerTitleView.setPadding(DensityUtils.dp2px(context, 30),0,DensityUtils.dp2px(context, 30),0);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

        // Concatenating with "" makes a null title show as the text "null" instead of throwing.
        simplePagerTitleView.setText("" + titles.get(index).getTitle());
        simplePagerTitleView.setNormalColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_3535));
        simplePagerTitleView.setSelectedColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_themecolor));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final, so each title keeps its own position and a tap on the third
                // title selects page 2.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // One value sets both the corner radius and the line height, so the indicator's ends are
        // rounded to match its thickness.
        int lineWidth = DensityUtils.dp2px(context, 2);
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole tab,
        // which includes the 30 dp padding.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // 滑动条圆角
        indicator.setRoundRadius(lineWidth);
        // 滑动条高度
        indicator.setLineHeight(lineWidth);

        // The leading edge accelerates and the trailing edge decelerates with factor 2.0, so
        // during a swipe the line stretches and then catches up.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(androidx.core.content.ContextCompat.getColor(context, R.color.color_themecolor));
        return indicator;
    }
}
