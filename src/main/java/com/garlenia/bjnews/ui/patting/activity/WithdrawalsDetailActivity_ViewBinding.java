/*
 * Binds the amount and bank-name views of WithdrawalsDetailActivity from source by id and type,
 * and sends debounced clicks on the back icon to target.onClick. unbind nulls both fields, removes
 * the listener and throws if it runs twice.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class WithdrawalsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses the null to detect a repeat call.
     */
    private WithdrawalsDetailActivity target;

    /**
     * Kept so unbind can detach the listener from this exact view.
     */
    private View view2131296726;

    public WithdrawalsDetailActivity_ViewBinding(final WithdrawalsDetailActivity target, View source) {
        this.target = target;

        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);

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
        WithdrawalsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_money = null;
        target.tv_bank_name = null;

        view2131296726.setOnClickListener(null);
        view2131296726 = null;
    }
}
