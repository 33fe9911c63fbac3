/*
 * Connects VerifyBankPhoneActivity to its inflated layout. Each annotated field is looked up in
 * source by id and type-checked, so a missing or mistyped view fails at bind time and names the
 * field in the message. The three clickable views get debouncing listeners that all forward to
 * target.onClick, which tells them apart by id. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.CountDownButton;
import com.garlenia.bjnews.widget.KeyboardView;

public class VerifyBankPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used there to detect a second call.
     */
    private VerifyBankPhoneActivity target;

    /**
     * Held only so unbind can remove the click listeners from the same views.
     */
    private View view2131296726;
    private View view2131296437;
    private View view2131297673;

    public VerifyBankPhoneActivity_ViewBinding(final VerifyBankPhoneActivity target, View source) {
        this.target = target;

        target.tv_phone_show = Utils.findRequiredViewAsType(source, R.id.tv_phone_show, "field 'tv_phone_show'", TextView.class);
        target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
        // The send-code button is both the mCountDown field and a click source, so one lookup
        // serves both, and castView checks its type.
        View view = Utils.findRequiredView(source, R.id.cdb_send_verifycode, "field 'mCountDown' and method 'onClick'");
        target.mCountDown = Utils.castView(view, R.id.cdb_send_verifycode, "field 'mCountDown'", CountDownButton.class);
        view2131296437 = view;
        // DebouncingOnClickListener drops repeated clicks that come too close together, which
        // keeps a double tap from firing onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.kbv_layout = Utils.findRequiredViewAsType(source, R.id.kbv_layout, "field 'kbv_layout'", KeyboardView.class);

        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
        view2131297673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyBankPhoneActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone_show = null;
        target.etVerifycode = null;
        target.mCountDown = null;
        target.kbv_layout = null;

        view2131296437.setOnClickListener(null);
        view2131296437 = null;

        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        view2131297673.setOnClickListener(null);
        view2131297673 = null;
    }
}
