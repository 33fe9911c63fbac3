/*
 * Shows vote results as one progress bar per option, with the option's share as a percent label
 * and the bar length measured against the poll total. The total is parsed once in the constructor
 * and used for every row. After the bar is laid out, a one-shot layout listener measures the title
 * and picks a title color that stays readable against the bar.
 */
package com.garlenia.bjnews.adapter;

import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.model.bean.OptionListBean;
import com.garlenia.bjnews.utils.FormatUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoteProgressAdapter extends BaseQuickAdapter<OptionListBean, BaseViewHolder> {

    private int totalCount;

    public VoteProgressAdapter(int layoutResId, List<OptionListBean> data, String _totalCount) {
        super(layoutResId, data);
        // Integer.parseInt throws NumberFormatException if the total is null or not a plain
        // integer, so construction fails for such input.
        totalCount = Integer.parseInt(_totalCount);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OptionListBean item) {
        final TextView tv_name = helper.getView(R.id.tv_name);
        final TextView tv_progressbar = helper.getView(R.id.tv_progressbar);
        final ProgressBar pb_progressbar = helper.getView(R.id.pb_progressbar);

        // Parsed outside the try below, so a non-numeric count throws from convert itself.
        int voteNum = Integer.parseInt(item.getTotal_ballot_num());
        final String percent = FormatUtils.formatPercent(voteNum, totalCount);
        tv_progressbar.setText(percent + "%");
        tv_name.setText(item.getTitle()+"");


        // The bar's width is only known after layout, so the color choice waits for the next
        // global layout pass.
        pb_progressbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so each bind's listener runs once and listeners don't
                // pile up on the recycled bar.
                pb_progressbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                try {
                    // 标题文字宽度超过进度时改用深色文字
                    float w = tv_progressbar.getPaint().measureText("" + item.getTitle());
                    float w1 = pb_progressbar.getWidth();
                    float w2 = w + DensityUtils.dp2px(BaseApp.getInstance(), 15.0F);
                    String percent1 = FormatUtils.formatPercent(w2, w1);
                    // Compares the share of the bar the title needs (text width plus 15dp, over
                    // bar width) with the option's vote share. For example, if those come out as
                    // 30 and 20, the filled part is too short and the dark color is used. A
                    // percent string that isn't a plain integer throws and lands in the catch.
                    if (Integer.parseInt(percent1) > Integer.parseInt(percent)) {
                        tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
                    } else {
                        if ("1".equals(item.getIs_ballot())) {
                            tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                        } else {
                            tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_929292));
                        }
                    }
                    Logger.logPair("-tv_progressbar---w-", "" + w2);
                    Logger.logPair("-pb_progressbar---w-", "" + w1);
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
                }
            }
        });

        // 进度条
        pb_progressbar.setMax(totalCount);
        // Voted options fill the primary progress and the rest fill the secondary, so the two
        // render with different bar styles. With totalCount 200 and voteNum 50, either one fills a
        // quarter of the bar.
        if ("1".equals(item.getIs_ballot())) {
            pb_progressbar.setProgress(voteNum);
            pb_progressbar.setSecondaryProgress(0);
        } else {
            pb_progressbar.setProgress(0);
            pb_progressbar.setSecondaryProgress(voteNum);
        }



    }
}
