/*
 * Shows hot-column names, colored by each bean's checked flag, and opens a column detail screen
 * when a name is tapped. A tap packs the bound bean into a Bundle and hands it to openActivity.
 * That method builds the Intent and starts it from whatever activity ActivityManager reports as on
 * top, with a forward slide transition.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;
import com.garlenia.bjnews.widget.AutofitTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.manager.ActivityManager;

import java.util.List;

// 热门专栏
public class HotColumAdapter extends BaseQuickAdapter<HotcolumBean, BaseViewHolder> {

    public HotColumAdapter(int layoutResId, List< HotcolumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HotcolumBean hotcolumBean) {
        helper.setText(R.id.tv_hotcolum_name, hotcolumBean.getColumn_name());
        final TextView tv_hotcolum_name = (AutofitTextView) helper.getView(R.id.tv_hotcolum_name);
        tv_hotcolum_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The bean travels as a Serializable extra under this key, so the receiving
                // activity must read the same key.
                bundle.putSerializable("mHotcolumBean", hotcolumBean);
                openActivity(AllPopularColumnActivity.class, bundle);
            }
        });

        // Color is reapplied on each bind because recycled rows keep the previous row's color.
        if (hotcolumBean.isChecked()) {
            tv_hotcolum_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_themecolor));
        } else {
            tv_hotcolum_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
        }

    }

    /**
     * 通用跳转
     */
    protected void openActivity(Class< ?> cls, Bundle bundle) {
        // The intent is built from mContext, but the activity is started from the one ActivityManager
        // reports as current.
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        Activity current = ActivityManager.getInstance().getTopActivity();
        // With no top activity, the intent is dropped and nothing opens.
        if (current != null) {
            current.startActivity(intent);
            // Called right after startActivity so the custom enter and exit animations replace the
            // default ones.
            current.overridePendingTransition(R.anim.bjnews_activity_forward_enter,
                    R.anim.bjnews_activity_forward_exit);
        }
    }
}
