/*
 * Renders a mixed subscription list of header rows and column rows, picking the layout from each
 * entity's item type. Header rows show a channel name. Column rows show a column name colored by
 * its checked flag and open the column detail screen on tap. Opening goes through openActivity,
 * which passes the bean as a Serializable extra and starts the screen from the top activity
 * reported by ActivityManager.
 */
package com.garlenia.bjnews.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.model.bean.MySubscriptionMultiItemEntity;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lib.common.core.manager.ActivityManager;

import java.util.List;

public class MySubscriptionAdapter extends BaseMultiItemQuickAdapter< MySubscriptionMultiItemEntity, BaseViewHolder> {

    public MySubscriptionAdapter(List<MySubscriptionMultiItemEntity> data) {
        super(data);
        // Each type constant maps to its own layout, and BaseMultiItemQuickAdapter inflates the
        // one matching the entity's item type.
        addItemType(MySubscriptionMultiItemEntity.TEXT, R.layout.item_mysubscriptions_frist);
        addItemType(MySubscriptionMultiItemEntity.GRID, R.layout.item_mysubcolum);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MySubscriptionMultiItemEntity item) {
        // The view type comes from the entity, so a TEXT row holds only the header layout's views
        // and a GRID row only the column layout's.
        switch (helper.getItemViewType()) {
            case MySubscriptionMultiItemEntity.TEXT:
                // Header rows read getHotcolumFristBean while column rows read getHotcolumBean,
                // and each case touches only the bean for its own type.
                helper.setText(R.id.tv_hotcolum_first_name, item.getHotcolumFristBean().getChannel_name());
                break;
            case MySubscriptionMultiItemEntity.GRID:
                helper.setText(R.id.tv_hotcolum_name, item.getHotcolumBean().getColumn_name());
                TextView tv_hotcolum_name = helper.getView(R.id.tv_hotcolum_name);
                // Color is reset on every bind so recycled column rows don't keep another item's
                // color.
                if (item.getHotcolumBean().isChecked()) {
                    tv_hotcolum_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_themecolor));
                } else {
                    tv_hotcolum_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
                }
                tv_hotcolum_name.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mHotcolumBean", item.getHotcolumBean());
                        openActivity(AllPopularColumnActivity.class, bundle);
                    }
                });
                break;
        }
    }

    /**
     * 通用跳转
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // If ActivityManager reports no top activity, nothing starts.
        Activity current = ActivityManager.getInstance().getTopActivity();
        if (current != null) {
            current.startActivity(intent);
            current.overridePendingTransition(R.anim.bjnews_activity_forward_enter,
                    R.anim.bjnews_activity_forward_exit);
        }
    }
}
