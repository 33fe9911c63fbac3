/*
 * Renders withdrawal records grouped by month. Each outer row shows the month and a nested
 * RecyclerView whose entries WithdrawalsRecordChildAdapter draws with their status. Unlike the
 * income list, these entries have no click handling and the row shows no monthly total.
 */
package com.garlenia.bjnews.ui.patting.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.WithdrawalsRecordBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WithdrawalsRecordAdapter extends BaseQuickAdapter<WithdrawalsRecordBean, BaseViewHolder> {

    public WithdrawalsRecordAdapter(int layoutResId, List<WithdrawalsRecordBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, WithdrawalsRecordBean item) {

        RecyclerView rv_earn_list = helper.getView(R.id.rv_earn_list);
        // Rebuilt on every bind, so a recycled outer row always shows this month's entries.
        WithdrawalsRecordChildAdapter earnChildListAdapter =
            new WithdrawalsRecordChildAdapter(R.layout.item_withdrawalslist_scondchild,
                item.getData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The divider is added only when the list has no decoration yet; the layout manager and a new child
        // adapter are set on every bind.
        if (rv_earn_list.getItemDecorationCount() == 0) {
            // Recycled rows keep their decorations, so without the count check each rebind would
            // add another divider.
            rv_earn_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                    .colorResId(R.color.dividing_line_color)// 设置分割线颜色
                    .margin(DensityUtils.dp2px(mContext, 15f), 0)//分割线的margin
                    .size(1)
                    .build());
        }
        rv_earn_list.setLayoutManager(layoutManager);
        rv_earn_list.setAdapter(earnChildListAdapter);

        helper.setText(R.id.tv_month, item.getMonth());
    }
}
