package com.garlenia.bjnews.adapter;

import android.view.View;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.SpecialEventContextBean;

import d.c.a.c.a.b_2;
import d.c.a.c.a.c_2;

import java.util.List;

/**
 * <p>Description: 重大事件Adapter</p>
 */
public class SpecialEventAdapter extends b_2<SpecialEventContextBean, c_2> {



    public SpecialEventAdapter(List<SpecialEventContextBean> data) {
        super(R.layout.item_special_eventcontext, data);
    }

    @Override
    protected void a(c_2 holder, SpecialEventContextBean info) {

        View v_line_sp = holder.c(R.id.v_linesp);
        // The divider is hidden when holder.f() returns 0. INVISIBLE still keeps its space in the
        // layout.
        if (holder.f() == 0) {
            v_line_sp.setVisibility(View.INVISIBLE);
        } else {
            v_line_sp.setVisibility(View.VISIBLE);
        }

        holder.a(R.id.tv_title, info.getContent());
        // The "" + concatenation turns any time value into text, and a null time becomes "null".
        holder.a(R.id.tv_date, info.getTime() + "");


    }


}
