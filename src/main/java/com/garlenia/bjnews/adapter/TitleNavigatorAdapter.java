/*
 * Builds the column tab strip for a MagicIndicator CommonNavigator from plain strings. It makes
 * one bold title view per string, grey when idle and theme-coloured when selected, plus a rounded
 * line indicator. Tapping a title selects that index on the shared ViewPager. The strings and the
 * pager's pages must line up one to one.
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
import com.garlenia.bjnews.widget.BoldPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Description:  栏目标题适配器
 */
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * This is the caller's list, not a copy, and getCount reads its current size. Adding or
     * removing titles therefore needs the navigator to be told to refresh.
     */
    private List<String> titles;
    private ViewPager viewPager;

    public TitleNavigatorAdapter(List<String> list, ViewPager viewPager) {
        titles = list;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Unlike the search strip, no padding is added here, so tab width follows the text and the
        // view's defaults.
        BoldPagerTitleView simplePagerTitleView = new BoldPagerTitleView(context);
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // A null entry shows as the text "null" because of the "" concatenation.
        simplePagerTitleView.setText("" + titles.get(index));
        simplePagerTitleView.setNormalColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_A8A8A8));
        simplePagerTitleView.setSelectedColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_themecolor));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own final index, so a tap jumps directly to that
                // page. The indicator then animates along with the pager's scroll.
                viewPager.setCurrentItem(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {

        // The same 2 dp value gives both the line height and the corner radius.
        int lineWidth = DensityUtils.dp2px(context, 2);
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // With MODE_WRAP_CONTENT the line spans only the title text.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // 滑动条圆角
        indicator.setRoundRadius(lineWidth);
        // 滑动条高度
        indicator.setLineHeight(lineWidth);

        // Different start and end interpolators move the two edges at different speeds, which
        // makes the line stretch during a swipe.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(androidx.core.content.ContextCompat.getColor(context, R.color.color_themecolor));
        return indicator;
    }

}
