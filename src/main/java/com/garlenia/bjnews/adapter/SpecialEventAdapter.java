/*
 * Lists the timeline entries of a special event, with each entry's content and time. The v_linesp
 * divider shows on every row except the first.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.SpecialEventContextBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * <p>Description: 重大事件Adapter</p>
 */
public class SpecialEventAdapter extends BaseQuickAdapter<SpecialEventContextBean, BaseViewHolder> {



    public SpecialEventAdapter(List<SpecialEventContextBean> data) {
        super(R.layout.item_special_eventcontext, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecialEventContextBean info) {

        View v_line_sp = holder.getView(R.id.v_linesp);
        // The divider is hidden when holder.getLayoutPosition() returns 0. INVISIBLE still keeps its space in the
        // layout.
        if (holder.getLayoutPosition() == 0) {
            v_line_sp.setVisibility(View.INVISIBLE);
        } else {
            v_line_sp.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_title, info.getContent());
        // Appending "" turns the time value into text whatever its type. A null object would show
        // as "null".
        holder.setText(R.id.tv_date, info.getTime() + "");


    }


}
