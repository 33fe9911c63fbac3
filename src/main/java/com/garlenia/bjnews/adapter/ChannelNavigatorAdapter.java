/*
 * Supplies the tab titles and the sliding underline for a common navigator that switches the pages
 * of a ViewPager, one title per channel in the list. Title and line colours come from two shared
 * fields that stay 0 until first needed. They are then filled from colour resources, and the
 * selected colour depends on whether the cached "show_black_white" value is "1". After that, every
 * later title and indicator reuses them. Only setTitleColors replaces them, and it asks the
 * navigator to rebuild its views.
 */
package com.garlenia.bjnews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.widget.BoldPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 自定义导航适配器
 */

public class ChannelNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * getCount reads its size directly, so the list must not be null; each title's text comes from
     * the entry at that index.
     */
    private List<NewscolumBean> channels;
    private ViewPager viewPager;
    /**
     * 0 marks a colour not yet resolved, so a colour of exactly 0 passed to setTitleColors is
     * swapped for the resource default on the next build.
     */
    private int selectedColor, normalColor;

    public ChannelNavigatorAdapter(List<NewscolumBean> channels, ViewPager viewPager) {
        this.channels = channels;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        if (TextUtils.equals("1", CacheHelper.getString("show_black_white"))) {
            // Filled only while still 0, so once set, the colour no longer follows a later change
            // of the cached flag.
            if (selectedColor == 0) selectedColor = ContextCompat.getColor(context, R.color.color_aa000000);
            if (normalColor == 0) normalColor = ContextCompat.getColor(context, R.color.color_3535);

            BoldPagerTitleView titleView = new BoldPagerTitleView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Appending "" turns a null channel name into the text "null".
            titleView.setText(channels.get(index).getChannel_name() + "");
            titleView.setNormalColor(normalColor);
            titleView.setSelectedColor(selectedColor);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing false jumps straight to the page without the smooth scroll.
                    viewPager.setCurrentItem(index, false);
                }
            });

            return titleView;
        } else {
            if (selectedColor == 0) selectedColor = ContextCompat.getColor(context, R.color.color_themecolor);
            if (normalColor == 0) normalColor = ContextCompat.getColor(context, R.color.color_3535);
            BoldPagerTitleView titleView = new BoldPagerTitleView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setText(channels.get(index).getChannel_name() + "");
            titleView.setNormalColor(normalColor);
            titleView.setSelectedColor(selectedColor);
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index, false);
                }
            });
            return titleView;
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        if (TextUtils.equals("1", CacheHelper.getString("show_black_white"))) {
            // The indicator uses only the selected colour, resolved the same lazy way as in
            // getTitleView.
            if (selectedColor == 0) selectedColor = ContextCompat.getColor(context, R.color.color_aa000000);

            // MODE_EXACTLY draws a line of fixed 12dp width and 2dp height under the selected
            // title, whatever the title's length.
            int lineHeight = DensityUtils.dp2px(context, 2.0f);
            float lineWidth = DensityUtils.dp2px(context, 12.0f);
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(lineHeight);
            indicator.setLineWidth(lineWidth);
            // While swiping, the two ends of the line ease differently: one accelerates and the
            // other decelerates with factor 2.0.
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

            indicator.setColors(selectedColor);
            indicator.setRoundRadius(lineWidth);


            return indicator;
        } else {
            if (selectedColor == 0) selectedColor = ContextCompat.getColor(context, R.color.color_themecolor);

            int lineHeight = DensityUtils.dp2px(context, 2.0f);
            float lineWidth = DensityUtils.dp2px(context, 12.0f);
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(lineHeight);
            indicator.setLineWidth(lineWidth);
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

            indicator.setColors(selectedColor);
            indicator.setRoundRadius(lineWidth);
            return indicator;
        }
    }

    /**
     * Overrides both lazily resolved colours and calls notifyDataSetChanged so the navigator
     * builds new titles and a new indicator with them.
     */
    public void setTitleColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        notifyDataSetChanged();
    }
}
