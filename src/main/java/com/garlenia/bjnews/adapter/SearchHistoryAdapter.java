/*
 * Binds each search-history keyword to a text view with a clear icon beside it, and passes taps to
 * the TabChangeListener from the constructor. A tap on the text calls onTabSelected, and a tap on
 * the icon calls onTabReselected. Both calls pass the row's adapter position. A null keyword is
 * shown as an empty string.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;

import cn.com.bjnews.hengshui.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlenia.bjnews.callback.TabChangeListener;
import com.garlenia.bjnews.model.bean.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    private TabChangeListener listener;

    public SearchHistoryAdapter(int layoutResId, List<SearchHistoryBean> data, TabChangeListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchHistoryBean item) {
        helper.setText(R.id.tv_search_history_word, item.getKeyword() == null ? "" : item.getKeyword());
        // The position is read when the tap happens, not at bind time, so it reflects rows
        // inserted or removed since then. RecyclerView returns NO_POSITION (-1) while the holder
        // is detached and awaiting an update.
        helper.getView(R.id.tv_search_history_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //历史点击中文字
                listener.onTabSelected(helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.iv_clear_sreach_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除历史点击中图标
                listener.onTabReselected(helper.getAdapterPosition());
            }
        });
    }
}
