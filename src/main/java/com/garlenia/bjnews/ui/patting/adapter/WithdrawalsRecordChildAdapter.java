/*
 * Binds one withdrawal entry: the remark, apply_time and a plus-prefixed amount, plus a status
 * label whose text and colour come from the status string. A status of "0" or "1" shows in grey. A
 * status of "-1", any other value, or null shows in red, and the final branch labels unknown
 * values 异常状态.
 */
package com.garlenia.bjnews.ui.patting.adapter;

import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.WithdrawalsRecordChildBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithdrawalsRecordChildAdapter
    extends BaseQuickAdapter<WithdrawalsRecordChildBean, BaseViewHolder> {

    public WithdrawalsRecordChildAdapter(int layoutResId, List<WithdrawalsRecordChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalsRecordChildBean item) {
        helper.setText(R.id.tv_income_remark, "" + item.getRemark());
        helper.setText(R.id.tv_time, item.getApply_time());
        // An amount of 20 displays as +20, the same sign convention as the income entries.
        helper.setText(R.id.tv_amount, "+" + item.getAmount());
        TextView tv_state = helper.getView(R.id.tv_state);
        // equals is called on the literal, so a null status fails all three matches and reaches
        // the final branch without an exception.
        if ("0".equals(item.getStatus())) { // 提现状态：0处理中、1提现成功、-1提现失败

            tv_state.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));

            tv_state.setText("提现处理中");
        } else if ("1".equals(item.getStatus())) {

            tv_state.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_A8A8A8));

            tv_state.setText("提现成功");
        } else if ("-1".equals(item.getStatus())) {

            tv_state.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_E46565));

            tv_state.setText("提现失败");
        } else {

            // Unknown values reuse the failure colour color_E46565.
            tv_state.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance(), R.color.color_E46565));

            tv_state.setText("异常状态");
        }
    }
}
