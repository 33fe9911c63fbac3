/*
 * Connects NetworkConnectChangedActivity's tv_content field and routes clicks on its two buttons
 * to onClick. It keeps the button views so unbind can detach their listeners. unbind may run only
 * once, and a second call throws IllegalStateException.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class NetworkConnectChangedActivity_ViewBinding implements Unbinder {
    private NetworkConnectChangedActivity target;

    private View viewNextTalk;
    private View viewNormalUpdate;

    public NetworkConnectChangedActivity_ViewBinding(final NetworkConnectChangedActivity target, View source) {
        this.target = target;

        View view;
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // The buttons have no fields on the target and are held here only for unbind.
        view = Utils.findRequiredView(source, R.id.tv_next_talk, "method 'onClick'");
        viewNextTalk = view;
        // Debounced, so rapid repeat taps reach onClick once and setResult and finish do not run
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_normalupdate, "method 'onClick'");
        viewNormalUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NetworkConnectChangedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field and the listeners drops this object's references to the activity's
        // views.
        target.tv_content = null;

        viewNextTalk.setOnClickListener(null);
        viewNextTalk = null;
        viewNormalUpdate.setOnClickListener(null);
        viewNormalUpdate = null;
    }
}
