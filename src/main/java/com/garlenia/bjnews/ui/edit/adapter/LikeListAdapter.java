/*
 * Binds each LikeBean row in a BaseQuickAdapter list: the title fills tv_title, and the single
 * add_time value is passed through DateTimeUtils twice, once for the month-and-day view and once
 * for the time-of-day view.
 */
package com.garlenia.bjnews.ui.edit.adapter;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.model.bean.LikeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LikeListAdapter extends BaseQuickAdapter<LikeBean, BaseViewHolder> {

    public LikeListAdapter(int layoutResId, List<LikeBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, LikeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_date, DateTimeUtils.formatMonthDay(item.getAdd_time()));
        helper.setText(R.id.tv_time, DateTimeUtils.formatTimeOfDay(item.getAdd_time()));
    }
}
