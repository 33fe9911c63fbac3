/*
 * Renders a news item's column header row. When the item carries column info, the row shows the
 * column name and a subscribe button styled from the subscription flag; when it doesn't, the row
 * is hidden. Taps on the name and on the button are registered as child clicks, so the owning
 * screen handles opening the column and subscribing through the adapter's child-click listener.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;

import java.util.List;

public class PopularColumnAdapter extends BaseQuickAdapter<NewsListInfoBean, BaseViewHolder> {

    public PopularColumnAdapter(int layoutResId, List<NewsListInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListInfoBean item) {
        HotcolumBean column_info = item.getColumn_info();
        LinearLayout ly_gotocolumn = helper.getView(R.id.ly_gotocolumn);

        TextView tv_popular_column_name = helper.getView(R.id.tv_popular_column_name);
        TextView tv_issub = helper.getView(R.id.tv_issub);

        // Both child clicks are registered on every bind, even when the row is hidden just below.
        helper.addOnClickListener(R.id.tv_popular_column_name);
        helper.addOnClickListener(R.id.tv_issub);

        if (column_info!=null){
            ly_gotocolumn.setVisibility(View.VISIBLE);
            // Appending "" shows a null column name as "null".
            tv_popular_column_name.setText(column_info.getColumn_name()+"");

            // Only the exact string "1" counts as subscribed. Null or any other value falls
            // through to the unsubscribed look: white text on the theme-colored background.
            if ("1".equals(column_info.getIs_subscribe())) {
                tv_issub.setText(BaseApp.getInstance().getString(R.string.subscribed));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
            } else {
                tv_issub.setText(BaseApp.getInstance().getString(R.string.unsubscribed));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
            }

        }else {
            // GONE instead of INVISIBLE, so an item without column info takes no space for the
            // row.
            ly_gotocolumn.setVisibility(View.GONE);
        }


    }
}
