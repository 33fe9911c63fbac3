/*
 * Lists hot search keywords and reports the tapped row's position to the PositionListener given at
 * construction. What a tap actually does is left to that caller.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.callback.PositionListener;
import com.garlenia.bjnews.model.bean.HotSearchBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// 搜索的热词视图
public class HotSearchAdapter extends BaseQuickAdapter<HotSearchBean, BaseViewHolder> {

    private PositionListener listener;


    public HotSearchAdapter(int layoutResId, List< HotSearchBean> data, PositionListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HotSearchBean hotSearchBean) {
        // A null keyword is shown as empty text.
        helper.setText(R.id.tv_hotsearch_word, hotSearchBean.getKeyword() == null ? "" : hotSearchBean.getKeyword());
        // The whole row root is clickable, not just the keyword text.
        helper.getView(R.id.ly_root).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // helper.getAdapterPosition() is read when the click happens, not when the row is bound. listener
                // must not be null.
                listener.onPositionChanged(helper.getAdapterPosition());
            }
        });
    }
}
