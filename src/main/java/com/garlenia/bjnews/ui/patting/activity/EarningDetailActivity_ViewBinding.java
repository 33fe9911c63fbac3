/*
 * Binds EarningDetailActivity's four text views by id and routes clicks on the back icon to its
 * onClick. Construction throws if any of these views is missing or of another class. unbind nulls
 * the fields and removes the listener, and may run only once, since a second call finds target
 * null and throws.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class EarningDetailActivity_ViewBinding implements Unbinder {
    private EarningDetailActivity target;

    private View viewLeft;

    public EarningDetailActivity_ViewBinding(final EarningDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_income_type = Utils.findRequiredViewAsType(source, R.id.tv_income_type, "field 'tv_income_type'", TextView.class);
        target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tv_ordernum'", TextView.class);
        // The back icon is looked up only for its click and held in viewLeft so unbind can detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EarningDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's text view fields are null, so code in the activity must not
        // touch them.
        target.tv_amount = null;
        target.tv_time = null;
        target.tv_income_type = null;
        target.tv_ordernum = null;

        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
