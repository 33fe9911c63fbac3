/*
 * Binds vote options in two modes. Before results are shown, each row has a check icon on a plain
 * background, single- or multi-choice by choiceType. With showResult on, the icon is hidden, and a
 * progress bar and label show the option's share of totalVotes. The option the user voted for gets
 * a different bar layer and background. displayStyle then sets whether the option shows text only,
 * a thumbnail, or a subtitle.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.OptionListBean;
import com.garlenia.bjnews.utils.FormatUtils;
import com.garlenia.bjnews.utils.ImageUrlUtils;

import lib.common.core.image.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoteOptionAdapter2 extends BaseQuickAdapter<OptionListBean, BaseViewHolder> {

    /**
     * displayStyle and totalVotes are parsed from strings once in the constructor, and a
     * non-numeric string throws NumberFormatException there.
     */
    private int choiceType, displayStyle, totalVotes;
    private boolean showResult;

    public VoteOptionAdapter2(int layoutResId, List<OptionListBean> data, int choiceType,
                              String displayStyle, String totalVotes, boolean show) {
        super(layoutResId, data);
        this.choiceType = choiceType;
        this.displayStyle = Integer.parseInt(displayStyle);
        this.totalVotes = Integer.parseInt(totalVotes);
        this.showResult = show;
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_title = helper.getView(R.id.tv_title);
        ImageView iv_img = helper.getView(R.id.iv_img);
        ProgressBar progressBar = helper.getView(R.id.pb_progressbar);
        TextView tv_progress = helper.getView(R.id.tv_progressbar);
        TextView cb_voted = helper.getView(R.id.cb_voted);
        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        // A choiceType above 1 uses the icon_duoxuan pair, and 1 or below uses the icon_danxuan
        // pair. The item's checked state picks highlight or normal.
        if (choiceType > 1) {
            if (item.isChecked()) {
                cb_voted.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_duoxuan_highlight, 0);
            } else {
                cb_voted.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_duoxuan_normal, 0);
            }
        } else {
            if (item.isChecked()) {
                cb_voted.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_danxuan_highlight, 0);
            }else {
                cb_voted.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_danxuan_normal, 0);
            }
        }
        // Every branch sets visibility explicitly so a reused row does not keep the other mode's
        // views.
        if (!showResult) {
            cb_voted.setVisibility(View.VISIBLE);
            rl_content.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_edf0f8));
            progressBar.setVisibility(View.GONE);
            tv_progress.setVisibility(View.GONE);
        } else {
            cb_voted.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            tv_progress.setVisibility(View.VISIBLE);
            // total_ballot_num must be an integer string, or parseInt throws.
            int voteCount = Integer.parseInt(item.getTotal_ballot_num());
            tv_progress.setText(FormatUtils.formatPercent(voteCount, totalVotes) + "%\n" + item.getTotal_ballot_num() + "票");
            // The bar's max is the total of all votes, so with 200 in total and 50 for this option
            // the bar fills a quarter.
            progressBar.setMax(totalVotes);
            // When is_ballot is "1", the count goes on the primary layer and the secondary layer
            // is emptied. Otherwise it is the reverse, so the voted option shows in the other
            // layer's colour.
            if ("1".equals(item.getIs_ballot())) {
                progressBar.setProgress(voteCount);//设置第一进度
                progressBar.setSecondaryProgress(0);//设置第二进度
                rl_content.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_fff8f9));
            } else {
                progressBar.setProgress(0);//设置第一进度
                progressBar.setSecondaryProgress(voteCount);//设置第二进度
                rl_content.setBackgroundColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_f9fbff));
            }

        }
        tv_name.setText(item.getTitle() + "");
        // Style 1 and unknown values show a one-line name only. Style 2 adds a thumbnail and
        // allows two lines. Style 3 shows the subtitle under a grey one-line name.
        switch (displayStyle) {
            case 1:
                tv_title.setVisibility(View.GONE);
                iv_img.setVisibility(View.GONE);
                tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_3535));
                tv_name.setMaxLines(1);
                break;
            case 2:
                tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_3535));
                tv_title.setVisibility(View.GONE);
                iv_img.setVisibility(View.VISIBLE);
                // Appending "" to item.getImage() sends "null" rather than null when there is no
                // image.
                ImageLoader.load(mContext, ImageUrlUtils.getThumbnailUrl(item.getImage() + ""), iv_img);
                tv_name.setMaxLines(2);
                break;
            case 3:
                tv_title.setText(item.getSub_title() + "");
                iv_img.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_929292));
                tv_name.setMaxLines(1);
                break;
            default:
                tv_title.setVisibility(View.GONE);
                iv_img.setVisibility(View.GONE);
                tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(),R.color.color_3535));
                tv_name.setMaxLines(1);
                break;
        }

    }
}
