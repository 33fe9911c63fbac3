/*
 * Binds editable channel names in a list where a tap toggles a channel's checked flag and a drag
 * reorders the backing list. Each row's text view gets two handlers: a long-press that switches
 * the adapter into edit mode and redraws every row, and a tap that checks or unchecks the bound
 * item and recolors it in place. checkChannel, uncheckChannel and moveItem each report the change
 * to the hosting MainActivity through setChannelDataChanged(true), so the host can tell the
 * channel set was edited.
 */
package com.garlenia.bjnews.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.ui.home.fragment.NewsColumFragment;
import com.garlenia.bjnews.widget.AutofitTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collections;
import java.util.List;

// 频道编辑
public class ChannelEditAdapter extends BaseQuickAdapter<NewscolumBean, BaseViewHolder> {

    /**
     * Public flag. Long-press sets it true, and nothing in this adapter sets it back to false.
     */
    public boolean editMode;

    public ChannelEditAdapter(int layoutResId, List< NewscolumBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewscolumBean item) {
        final AutofitTextView name = helper.getView(R.id.tv_channel_name);
        name.setText(item.getChannel_name());
        name.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                editMode = true;
                // Rebinds all rows so that any view reading editMode can redraw.
                notifyDataSetChanged();
                return true;
            }
        });

        name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A checked channel that is not cancelable ignores taps, while an unchecked one
                // can always be checked.
                if (item.isChecked()) { // 可以取消的才能点击
                    if (item.isCancleable()) {
                        uncheckChannel(name, item);
                    }
                } else {
                    checkChannel(name, item);
                }
            }
        });
        // 选中状态的文字颜色
        if (item.isChecked()) {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_themecolor));
        } else {
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
        }
    }

    /**
     * mContext must be a MainActivity, or this cast throws ClassCastException. The same holds in
     * uncheckChannel and moveItem.
     */
    private void checkChannel(AutofitTextView tv, NewscolumBean item) {
        ((MainActivity) mContext).setChannelDataChanged(true);
        item.setChecked(true);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_themecolor));
    }

    private void uncheckChannel(AutofitTextView tv, NewscolumBean item) {
        ((MainActivity) mContext).setChannelDataChanged(true);
        item.setChecked(false);
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333));
    }

    /**
     * Shifts the item at from to index to by a run of adjacent swaps, so the items in between each
     * move one step toward from; e.g. from 1 to 4 swaps (1,2), (2,3), (3,4). Nothing moves if
     * either end is a recommend channel, and the method returns true either way. Out-of-range
     * indices throw from mData.get.
     */
    public boolean moveItem(int from, int to) {
        // 推荐频道不可拖动
        if (!NewsColumFragment.isRecommendChannel(mData.get(from).getChannel_name()) && !NewsColumFragment.isRecommendChannel(mData.get(to).getChannel_name())) {
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(mData, i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(mData, i, i - 1);
                }
            }
            // Reports a single move rather than a full refresh, which matches the net effect of
            // the swap run above.
            notifyItemMoved(from, to);
            ((MainActivity) mContext).setChannelDataChanged(true);
            for (int i = 0; i < mData.size(); i++) {
                Logger.log(mData.get(i).getChannel_name() + "");
            }
        }
        return true;
    }
}
