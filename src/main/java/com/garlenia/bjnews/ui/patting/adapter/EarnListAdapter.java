/*
 * Renders income grouped by month. Each outer row shows the month, a monthly total line and a
 * nested RecyclerView of that month's entries drawn by EarnChildListAdapter. Tapping an entry
 * packs its bean into a Bundle under the key mEarnlistChildBean. It then opens
 * EarningDetailActivity from whichever activity ActivityManager reports on top, with a forward
 * transition.
 */
package com.garlenia.bjnews.ui.patting.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.model.bean.EarnlistBean;
import com.garlenia.bjnews.model.bean.EarnlistChildBean;
import com.garlenia.bjnews.ui.patting.activity.EarningDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EarnListAdapter extends BaseQuickAdapter<EarnlistBean, BaseViewHolder> {

    public EarnListAdapter(int layoutResId, List<EarnlistBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, EarnlistBean item) {
        RecyclerView rv_earn_list = helper.getView(R.id.rv_earn_list);
        // A new child adapter and layout manager are created on every bind, so a recycled outer
        // row always shows exactly this month's entries.
        EarnChildListAdapter earnChildListAdapter =
            new EarnChildListAdapter(R.layout.item_earninglist_scondchild, item.getData());
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // The divider is built only when the list has no decoration yet; the layout manager, adapter and click
        // handler are set on every bind.
        if (rv_earn_list.getItemDecorationCount() == 0) {
            // Recycled outer rows keep their decorations, so without the count check each rebind
            // would stack another divider on the same nested list.
            rv_earn_list.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance())
                    .colorResId(R.color.dividing_line_color)// 设置分割线颜色
                    .margin(DensityUtils.dp2px(mContext, 15f), 0)//分割线的margin
                    .size(1)
                    .build());
        }
        rv_earn_list.setLayoutManager(layoutManager);
        rv_earn_list.setAdapter(earnChildListAdapter);
        earnChildListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes item.getData(), the same list handed to the child adapter,
                // so the bean sent is the one tapped.
                EarnlistChildBean mEarnlistChildBean = item.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("mEarnlistChildBean", mEarnlistChildBean);
                startActivityWithBundle(EarningDetailActivity.class, bundle);
            }
        });

        helper.setText(R.id.tv_month, item.getMonth());
        // For example, a month_total_income of 120.5 makes the text end with 月累计收益120.5元.
        helper.setText(R.id.tv_incomeall, DateTimeUtils.formatMonthName(item.getMonth())
            + "月累计收益"
            + item.getMonth_total_income()
            + "元");
    }

    /**
     * Starts the target from the top activity rather than from mContext. If ActivityManager
     * reports no top activity, the call does nothing. A null bundle just sends no extras.
     */
    protected void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) intent.putExtras(bundle);
        Activity mCurrentActivity = lib.common.core.manager.ActivityManager.getInstance().getTopActivity();
        if (mCurrentActivity != null) {
            mCurrentActivity.startActivity(intent);
            // This call comes after startActivity so the forward enter and exit animations apply
            // to this transition.
            mCurrentActivity.overridePendingTransition(R.anim.bjnews_activity_forward_enter,
                R.anim.bjnews_activity_forward_exit);
        }
    }
}
