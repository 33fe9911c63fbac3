/*
 * Binds BankcardReadActivity's scanner view field and sends clicks on the back icon to its
 * onClick. The constructor throws if either view is missing from source. unbind clears the field
 * and the listener once, and throws if called again.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.shouzhong.scanner.ScannerView;

public class BankcardReadActivity_ViewBinding implements Unbinder {
    private BankcardReadActivity target;

    private View viewLeft;

    public BankcardReadActivity_ViewBinding(final BankcardReadActivity target, View source) {
        this.target = target;

        View view;
        target.scannerView = Utils.findRequiredViewAsType(source, R.id.sv_readcard, "field 'scannerView'", ScannerView.class);
        // The back icon has no field on the activity; it is kept here only so unbind can remove
        // its listener.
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
        BankcardReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scannerView = null;

        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
