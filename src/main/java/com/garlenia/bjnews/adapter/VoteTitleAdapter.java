/*
 * Binds vote option titles as header chips. Checked chips are styled red with the true-style
 * outline; unchecked ones are gray with the false-style outline.
 */
package com.garlenia.bjnews.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.OptionListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VoteTitleAdapter extends BaseQuickAdapter<OptionListBean, BaseViewHolder>{

    public VoteTitleAdapter(int layoutResId, List<OptionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionListBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        // 头部选项标题
        tv_name.setText(""+item.getTitle());

        // 头部选项
        if (item.isChecked()) {
            // Text color and background are both set in each branch so a recycled chip never keeps
            // the other state's look.
            tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_EA5D5C));
            tv_name.setBackgroundResource(R.drawable.bg_vote5true_round_empty);
        } else {
            tv_name.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_3535));
            tv_name.setBackgroundResource(R.drawable.bg_vote5false_round_empty);
        }

    }
}
