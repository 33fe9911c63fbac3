/*
 * Supplies tab titles and the underline indicator for a MagicIndicator navigator over a list of
 * special-topic modules. getCount and getTitleView read the same modules list. Each title is a
 * flip-color view that reports its position to the PositionListener on click. The title colors and
 * the indicator color come from extData's skin config when it asks for a skin and has a top-color
 * entry; otherwise each color falls back to the theme or dark-gray resource. The list and the skin
 * data are held by reference from the constructor.
 */
package com.garlenia.bjnews.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.callback.PositionListener;
import com.garlenia.bjnews.model.bean.ExtDataBean;
import com.garlenia.bjnews.model.bean.SpecialListBean;
import com.garlenia.bjnews.model.bean.SpecialSkin;
import com.garlenia.bjnews.widget.ColorFlipPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SpecialTabAdapter extends CommonNavigatorAdapter {

    private PositionListener listener;
    private List< SpecialListBean> modules;


    private ExtDataBean extData;

    public SpecialTabAdapter(ExtDataBean _extData, List< SpecialListBean> data, PositionListener listener) {
        this.modules = data;
        this.listener = listener;
        this.extData = _extData;
    }

    @Override
    public int getCount() {
        // Counts every module, including the one at position 0 whose title is hidden.
        return modules.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
        // The first module keeps its slot in the count and its index but gets a GONE title.
        // Visible tabs therefore start at position 1, while positions passed to the listener still
        // match the modules list.
        if (position == 0) {
            simplePagerTitleView.setVisibility(View.GONE);
        } else {
            simplePagerTitleView.setVisibility(View.VISIBLE);
        }
        //设置文字大小尺寸
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        simplePagerTitleView.setText(modules.get(position).getModule_name() + "");

        // Selected and normal colors fall back independently, so a skin with only a selected color
        // still gets the dark-gray resource for normal text.
        if (extData != null && extData.isShowSkin()) {
            SpecialSkin skinConfig = extData.getSkin_config();

            if (skinConfig != null && skinConfig.getSpecial_top_color() != null) {
                if (!TextUtils.isEmpty(skinConfig.getSpecial_top_color().getSelected())) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    simplePagerTitleView.setSelectedColor(Color.parseColor(skinConfig.getSpecial_top_color().getSelected()));
                } else {
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_themecolor));
                }

                if (!TextUtils.isEmpty(skinConfig.getSpecial_top_color().getUnselected())) {
                    simplePagerTitleView.setNormalColor(Color.parseColor(skinConfig.getSpecial_top_color().getUnselected()));
                } else {
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_353535));
                }
            } else {
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_themecolor));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_353535));
            }
        } else {
            simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_themecolor));
            simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_353535));
        }
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // position is the value captured when this view was built.
                listener.onPositionChanged(position);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // 2dp converted to pixels serves as both the line height and the corner radius, which
        // fully rounds the line's ends.
        int lineHeight = DensityUtils.dp2px(context, 2.0F);
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(1);
        indicator.setRoundRadius(lineHeight);
        indicator.setLineHeight(lineHeight);
        // With an accelerating start edge and a decelerating end edge, the two ends of the line
        // move at different rates during a page swipe.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

        // Uses the same skin checks as the title colors, so the line matches the selected text
        // color.
        if (extData != null && extData.isShowSkin()) {
            SpecialSkin skinConfig = extData.getSkin_config();

            if (skinConfig != null && skinConfig.getSpecial_top_color() != null) {
                if (!TextUtils.isEmpty(skinConfig.getSpecial_top_color().getSelected())) {
                    indicator.setColors(Color.parseColor(skinConfig.getSpecial_top_color().getSelected()));
                } else {
                    indicator.setColors(ContextCompat.getColor(context, R.color.color_themecolor));
                }
            } else {
                indicator.setColors(ContextCompat.getColor(context, R.color.color_themecolor));
            }
        } else {
            indicator.setColors(ContextCompat.getColor(context, R.color.color_themecolor));
        }
        return indicator;
    }

}
