/*
 * Binds the record list and refresh layout of WithdrawalsRecordActivity from source by id and
 * type, and sends debounced back-icon clicks to target.onClick. unbind nulls both fields, removes
 * the listener and throws on a second call.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawalsRecordActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeat call is caught.
     */
    private WithdrawalsRecordActivity target;

    private View view2131296726;

    public WithdrawalsRecordActivity_ViewBinding(final WithdrawalsRecordActivity target, View source) {
        this.target = target;

        target.rv_withdrawals_record = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals_record, "field 'rv_withdrawals_record'", RecyclerView.class);
        // Fails with the field name in its message if srl_refresh is missing or is not a
        // SmartRefreshLayout.
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WithdrawalsRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_withdrawals_record = null;
        target.mSrlRefresh = null;

        view2131296726.setOnClickListener(null);
        view2131296726 = null;
    }
}
