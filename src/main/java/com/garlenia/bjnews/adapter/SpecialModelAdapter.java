/*
 * Lists special-topic module names as tags whose outline color can come from a skin configuration.
 * When extData asks for a skin and supplies an external color, the tag's own background shape gets
 * a 1dp stroke in that color. In every other case the stock channel-item selector is used.
 */
package com.garlenia.bjnews.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.ExtDataBean;
import com.garlenia.bjnews.model.bean.SpecialListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 专题模块
 */
public class SpecialModelAdapter extends BaseQuickAdapter<SpecialListBean, BaseViewHolder> {

    private ExtDataBean extData;

    public SpecialModelAdapter(List< SpecialListBean> data, ExtDataBean _extData) {
        super(R.layout.item_special_model, data);
        this.extData = _extData;
    }

    /**
     * Only stores the new data; rows pick it up when they are next bound.
     */
    public void setExtData(ExtDataBean _extData) {
        this.extData = _extData;
    }


    @Override
    protected void convert(BaseViewHolder helper, SpecialListBean modelBean) {
        TextView name = helper.getView(R.id.tv_model_name);

        name.setText(modelBean.getModule_name() + "");


        // mutate gives this view its own drawable state, so the stroke change doesn't reach other
        // views sharing the same background. The cast requires the layout's background to be a
        // GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) name.getBackground().mutate();

        if (extData != null && extData.isShowSkin()) {
            if (extData.getSkin_config() != null && !TextUtils.isEmpty(extData.getSkin_config().getSpecial_external_color())) {
                gradientDrawable.setStroke(DensityUtils.dp2px(BaseApp.getInstance(), 1.0F),
                        Color.parseColor(extData.getSkin_config().getSpecial_external_color()));
                name.setBackground(gradientDrawable);
            } else {
                name.setBackgroundResource(R.drawable.selector_drawable_channelitem);
            }
        } else {
            name.setBackgroundResource(R.drawable.selector_drawable_channelitem);
        }

    }
}
