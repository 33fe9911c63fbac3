/*
 * Binds one vote option per row: its title, a portrait image, and a vote hint whose text color and
 * background reflect the option's checked flag.
 */
package com.garlenia.bjnews.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.OptionListBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.image.ImageLoader;

import java.util.List;

// 选择单类型
public class VoteOptionAdapter extends BaseQuickAdapter<OptionListBean, BaseViewHolder>{

    public VoteOptionAdapter(int layoutResId, List<OptionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionListBean item) {
        final TextView tv_gotovote = helper.getView(R.id.tv_gotovote);
        final TextView tv_name = helper.getView(R.id.tv_name);

        final ImageView iv_img = helper.getView(R.id.iv_img);

        // 投票说明
        tv_name.setText(item.getTitle()+"");

        // The image URL passes through getPortraitImageUrl before loading.
        ImageLoader.load(mContext, ImageUrlUtils.getPortraitImageUrl(item.getImage()+""), iv_img);

        // 投票提示
        if (item.isChecked()) {
            // Checked options get red text and the true-style outline. Both color and background
            // are set in each branch so recycled rows don't carry stale styling.
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_EA5D5C));
            tv_gotovote.setBackgroundResource(R.drawable.bg_votetrue_round_empty);
        } else {
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
            tv_gotovote.setBackgroundResource(R.drawable.bg_votefalse_round_empty);
        }

    }
}
