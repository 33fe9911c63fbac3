/*
 * Shows at most one row built from the first hot-column bean: the row's text shows that bean's
 * column name, and a tap opens AllPopularColumnActivity with the bean in the extras. The base
 * adapter renders rows, this class caps how many there are, and startActivity launches the screen
 * through the activity on top of ActivityManager's stack with forward transition animations.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.manager.ActivityManager;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;

import java.util.List;

public class HotColumnAdapter2 extends BaseQuickAdapter<HotcolumBean, BaseViewHolder> {

    public HotColumnAdapter2(int layoutResId, List<HotcolumBean> data) {
        super(layoutResId, data);
    }

    /**
     * Caps the count at 1, so a list of 5 beans still renders one row, bound to mData.get(0); null
     * or empty data gives 0 rows.
     */
    @Override
    public int getItemCount() {
        if (mData == null || mData.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HotcolumBean item) {
        TextView tv_hot_more = helper.getView(R.id.tv_form_newscom);

        // Only position 0 can show the label, and it is hidden when the name is empty. With the
        // count capped at 1, the else branch only guards other positions.
        if( helper.getLayoutPosition() == 0 ) {
            if (TextUtils.isEmpty(item.getColumn_name())) {
                tv_hot_more.setVisibility(View.GONE);
            } else {
                tv_hot_more.setVisibility(View.VISIBLE);
                tv_hot_more.setText(item.getColumn_name());
            }
        } else {
            tv_hot_more.setVisibility(View.GONE);
        }

        // The listener is set on every bind, even when the view is GONE, and it captures the bean
        // bound at this bind.
        tv_hot_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("mHotcolumBean",item);
                startActivity(AllPopularColumnActivity.class, bundle);
            }
        });
    }

    /**
     * overridePendingTransition is an Activity method, so the launch goes through the top
     * activity; if none is tracked, nothing starts.
     */
    protected void startActivity(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(mContext, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.bjnews_activity_forward_enter, R.anim.bjnews_activity_forward_exit);
        }
    }
}
