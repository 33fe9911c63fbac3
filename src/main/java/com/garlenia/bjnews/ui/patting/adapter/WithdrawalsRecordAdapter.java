package com.garlenia.bjnews.ui.patting.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.WithdrawalsRecordBean;

import d.c.a.c.a.b_2;
import d.c.a.c.a.c_2;

import java.util.List;

public class WithdrawalsRecordAdapter extends b_2<WithdrawalsRecordBean, c_2> {

    public WithdrawalsRecordAdapter(int layoutResId, List<WithdrawalsRecordBean> data) {
        super(layoutResId, data);
    }

    @Override protected void a(c_2 helper, WithdrawalsRecordBean item) {

        // This is the same nested-list setup as EarnListAdapter, but it uses withdrawal child rows
        // and sets no item click handler.
        RecyclerView rv_earn_list = helper.c(R.id.rv_earn_list);
        WithdrawalsRecordChildAdapter earnChildListAdapter =
            new WithdrawalsRecordChildAdapter(R.layout.item_withdrawalslist_scondchild,
                item.getData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(y);
        // The divider is added only when d(0) returns null; the layout manager and a new child
        // adapter are set on every bind.
        if (rv_earn_list.d(0) == null) {
            d.v.a.a_2.d_2<d.v.a.b_2.a_2> dividerBuilder =
                new d.v.a.b_2.a_2(BaseApp.getInstance());
            dividerBuilder.b(R.color.dividing_line_color);// 设置分割线颜色
            d.v.a.b_2.a_2 builder = (d.v.a.b_2.a_2) dividerBuilder;
            builder.a(DensityUtils.dp2px(y, 15f), 0);//分割线的margin
            builder.c(1);
            rv_earn_list.a(builder.b());
        }
        rv_earn_list.setLayoutManager(layoutManager);
        rv_earn_list.setAdapter(earnChildListAdapter);

        helper.a(R.id.tv_month, item.getMonth());
    }
}
