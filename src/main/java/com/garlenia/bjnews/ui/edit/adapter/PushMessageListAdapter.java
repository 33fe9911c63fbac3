/*
 * Binds push-message rows: the message content fills tv_title, and tv_time shows publish_time as
 * returned by DateTimeUtils.formatDateSafe.
 */
package com.garlenia.bjnews.ui.edit.adapter;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.model.bean.PushMessageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推送消息
 */

public class PushMessageListAdapter extends BaseQuickAdapter<PushMessageBean, BaseViewHolder> {

    public PushMessageListAdapter(int layoutResId, List<PushMessageBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, PushMessageBean item) {
        helper.setText(R.id.tv_title, item.getContent());
        helper.setText(R.id.tv_time, DateTimeUtils.formatDateSafe(item.getPublish_time()));
    }
}
