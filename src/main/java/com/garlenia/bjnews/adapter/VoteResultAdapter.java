/*
 * Binds vote results per option: title, vote count with a 票 suffix, a portrait image, and a voted
 * or not-voted badge taken from is_ballot. Tapping the badge on any row only shows a toast, never
 * a vote.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.model.bean.OptionListBean;
import com.garlenia.bjnews.utils.ImageUrlUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.image.ImageLoader;

import java.util.List;

public class VoteResultAdapter extends BaseQuickAdapter<OptionListBean, BaseViewHolder> {

    public VoteResultAdapter(int layoutResId, List<OptionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OptionListBean item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        final TextView tv_votenum = helper.getView(R.id.tv_votenum);
        final TextView tv_gotovote = helper.getView(R.id.tv_gotovote);

        final ImageView iv_img = helper.getView(R.id.iv_img);

        tv_votenum.setText(item.getTotal_ballot_num() + "票");
        tv_name.setText(item.getTitle()+"");

        // is_ballot: 1 已投票
        // 投票提示
        if ("1".equals(item.getIs_ballot())) {
            // Only the exact string "1" counts as voted; null or any other value takes the
            // not-voted branch.
            tv_gotovote.setText("已投");
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
            tv_gotovote.setBackgroundResource(R.drawable.bg_votetrue_round_fill);
        } else {
            tv_gotovote.setText("未投");
            tv_gotovote.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_666));
            tv_gotovote.setBackgroundResource(R.drawable.bg_votefalse_round_empty);
        }

        // Loaded after the badge is set, with the URL passed through getPortraitImageUrl first.
        ImageLoader.load(mContext, ImageUrlUtils.getPortraitImageUrl(item.getImage()+""), iv_img);

        tv_gotovote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The same toast appears whether or not this option was voted for.
                ToastUtils.showShortToastRes(R.string.s_have_vote);
            }
        });


    }
}
