/*
 * Supplies MagicIndicator's common navigator with one title view per string in titles and with a
 * fixed-width underline. The navigator takes the tab count from getCount, builds each tab with
 * getTitleView and gets the underline from getIndicator. A tap on a title only reports its index
 * to the PositionListener, and the listener has to move the pager itself.
 */
package com.garlenia.bjnews.adapter2;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.callback.PositionListener;
import com.garlenia.bjnews.widget.CanmeraBoldPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

//标题栏适配器，加载选中色和非选中色
public class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Held by reference and not copied; it must not be null, because getCount calls size() on it.
     */
    private List<String> titles;
    private PositionListener itemClickListener;

    public TitleNavigatorAdapter(List<String> titles, PositionListener itemClickListener) {
        this.titles = titles;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CanmeraBoldPagerTitleView titleView = new CanmeraBoldPagerTitleView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
        // A null entry shows as the text null.
        titleView.setText(titles.get(index) + "");
        // Unselected titles use translucent white, and the selected title uses full white.
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.white_45));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final so that the anonymous listener can capture the tab position it
                // was built for.
                itemClickListener.onPositionChanged(index);
            }
        });
        return titleView;
    }

    //设置下划线
    @Override
    public IPagerIndicator getIndicator(Context context) {
        //lineHeight,lineWidth,roundRadius一起设置控制器下标的实际样式
        int radius = DensityUtils.dp2px(context, 2);
        int lineWidth = DensityUtils.dp2px(context, 20);

        // 实例化 下线控制器
        LinePagerIndicator mLinePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at lineWidth instead of at the title's width, so every tab
        // gets the same 20dp bar. At density 3 that bar is 60px wide and 6px high.
        mLinePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        // 设置圆角半径
        mLinePagerIndicator.setRoundRadius(radius);
        // 设置信号进度条的高度
        mLinePagerIndicator.setLineHeight(radius);
        // 设置信号进度条宽度
        mLinePagerIndicator.setLineWidth(lineWidth);
        // 滑动阻尼
        mLinePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        // 滑动阻尼
        mLinePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // 设置颜色
        mLinePagerIndicator.setColors(ContextCompat.getColor(context, R.color.white));
        // The start edge accelerates and the end edge decelerates, so while swiping the line
        // stretches toward the next tab and then catches up.
        return mLinePagerIndicator;
    }
}
