package com.garlenia.bjnews.adapter;

import android.view.View;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.SpecialEventContextBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpecialEventContextAdapter extends BaseQuickAdapter<SpecialEventContextBean,BaseViewHolder> {


    public SpecialEventContextAdapter(List<SpecialEventContextBean> specialContext) {
        super(R.layout.item_special_eventcontext, specialContext);

    }


    @Override
    protected void convert(BaseViewHolder helper, SpecialEventContextBean item) {
        View linesp = helper.getView(R.id.v_linesp);
        // v_linesp is hidden, but still takes space, when helper.getAdapterPosition() returns 0. Setting visibility
        // in both branches means the view's earlier state never matters.
        if (helper.getAdapterPosition() == 0) {
            linesp.setVisibility(View.INVISIBLE);
        } else {
            linesp.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_title, item.getContent());
        // The time is turned into a string, so a null time shows as "null".
        helper.setText(R.id.tv_date, item.getTime() + "");
    }


}
