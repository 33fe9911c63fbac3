package com.garlenia.bjnews.ui.edit.adapter;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.model.bean.PushMessageBean;

import d.c.a.c.a.b_2;
import d.c.a.c.a.c_2;

import java.util.List;

/**
 * 推送消息
 */

public class PushMessageListAdapter extends b_2<PushMessageBean, c_2> {

    public PushMessageListAdapter(int layoutResId, List<PushMessageBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each row shows only the message content and its formatted publish time; no other
     * PushMessageBean field is bound.
     */
    @Override protected void a(c_2 helper, PushMessageBean item) {
        helper.a(R.id.tv_title, item.getContent());
        helper.a(R.id.tv_time, DateTimeUtils.formatDateSafe(item.getPublish_time()));
    }
}
