/*
 * Binds the name and ID number fields of VerifyIdentityActivity from source by id and type. Clicks
 * on the back icon and the submit view go through debouncing listeners to target.onClick. unbind
 * clears both fields and both listeners, and throws if it is called again.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class VerifyIdentityActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; checked there to reject a second call.
     */
    private VerifyIdentityActivity target;

    /**
     * Kept so unbind can detach listeners from these exact views.
     */
    private View view2131297751;
    private View view2131296726;

    public VerifyIdentityActivity_ViewBinding(final VerifyIdentityActivity target, View source) {
        this.target = target;

        target.ed_truename = Utils.findRequiredViewAsType(source, R.id.ed_truename, "field 'ed_truename'", EditText.class);
        target.ed_idcardnum = Utils.findRequiredViewAsType(source, R.id.ed_idcardnum, "field 'ed_idcardnum'", EditText.class);
        // Unlike the fields, this view is only a click source, so it is fetched without a type
        // cast.
        View view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        view2131296726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view2131297751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VerifyIdentityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_truename = null;
        target.ed_idcardnum = null;

        view2131296726.setOnClickListener(null);
        view2131296726 = null;

        view2131297751.setOnClickListener(null);
        view2131297751 = null;
    }
}
