package com.garlenia.bjnews.ui.patting.adapter;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.EarnlistChildBean;

import d.c.a.c.a.b_2;
import d.c.a.c.a.c_2;

import java.util.List;

public class EarnChildListAdapter extends b_2<EarnlistChildBean, c_2> {

    public EarnChildListAdapter(int layoutResId, List<EarnlistChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(c_2 helper, EarnlistChildBean item) {
        helper.a(R.id.tv_income_remark, item.getIncome_remark());
        helper.a(R.id.tv_time, item.getIncome_time());
        // A '+' is always prepended to the amount as given, whatever its sign.
        helper.a(R.id.tv_amount, "+" + item.getAmount());
    }
}
