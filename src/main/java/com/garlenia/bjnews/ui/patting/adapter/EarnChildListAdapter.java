/*
 * Binds one income entry per row: remark and income_time are shown as received, and the amount
 * gets a leading plus sign, so an amount of 5.00 shows as +5.00. EarnListAdapter uses it as the
 * nested list inside each monthly group.
 */
package com.garlenia.bjnews.ui.patting.adapter;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.EarnlistChildBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EarnChildListAdapter extends BaseQuickAdapter<EarnlistChildBean, BaseViewHolder> {

    public EarnChildListAdapter(int layoutResId, List<EarnlistChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EarnlistChildBean item) {
        helper.setText(R.id.tv_income_remark, item.getIncome_remark());
        helper.setText(R.id.tv_time, item.getIncome_time());
        helper.setText(R.id.tv_amount, "+" + item.getAmount());
    }
}
