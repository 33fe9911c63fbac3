/*
 * Connects the views of ApplyPattingActivity's layout to its fields and routes clicks on seven
 * views to its single onClick method. The constructor looks up each view by id in source, casts it
 * to the field's type and stores it on the target. For each clickable view it also keeps the view
 * in a private field, so unbind can later detach its listener. unbind may run only once: it drops
 * the target reference, nulls every bound field on the activity and clears each listener, and a
 * second call throws.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class ApplyPattingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released and makes any later
     * unbind throw.
     */
    private ApplyPattingActivity target;

    /**
     * The seven fields below hold the clickable views only so unbind can remove their listeners;
     * three of them (user protocol, left icon, call phone) have no matching field on the activity.
     */
    private View viewSubmit;
    private View viewHandlecardPhoto;
    private View viewIdcardPhoto;
    private View viewRestoreApply;
    private View viewUserProtocol;
    private View viewLeft;
    private View viewCallphone;

    /**
     * Each lookup throws if source lacks the id or, for typed lookups, if the view is of another
     * class; the quoted description names the field or method in that error. So once construction
     * returns, every bound field is non-null.
     */
    public ApplyPattingActivity_ViewBinding(final ApplyPattingActivity target, View source) {
        this.target = target;

        View view;
        target.ed_truecardnum = Utils.findRequiredViewAsType(source, R.id.ed_truecardnum, "field 'ed_truecardnum'", EditText.class);
        target.ed_truename = Utils.findRequiredViewAsType(source, R.id.ed_truename, "field 'ed_truename'", EditText.class);
        // Found once and used twice: cast into tv_submit and given the click listener, so the
        // field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        viewSubmit = view;
        // Every listener forwards to target.onClick with the clicked view, so onClick has to tell
        // the seven sources apart by view id. DebouncingOnClickListener suppresses a click that
        // follows too quickly after one just handled, so a fast double tap does not run onClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cb_isauth = Utils.findRequiredViewAsType(source, R.id.cb_isauth, "field 'cb_isauth'", CheckBox.class);
        target.ly_step1 = Utils.findRequiredViewAsType(source, R.id.ly_step1, "field 'ly_step1'", LinearLayout.class);
        target.ly_step2 = Utils.findRequiredViewAsType(source, R.id.ly_step2, "field 'ly_step2'", LinearLayout.class);
        target.ly_step3 = Utils.findRequiredViewAsType(source, R.id.ly_step3, "field 'ly_step3'", LinearLayout.class);
        target.ly_step3_child = Utils.findRequiredViewAsType(source, R.id.ly_step3_child, "field 'ly_step3_child'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_handlecard_photo, "field 'iv_handlecard_photo' and method 'onClick'");
        target.iv_handlecard_photo = Utils.castView(view, R.id.iv_handlecard_photo, "field 'iv_handlecard_photo'", ImageView.class);
        viewHandlecardPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_idcard_photo, "field 'iv_idcard_photo' and method 'onClick'");
        target.iv_idcard_photo = Utils.castView(view, R.id.iv_idcard_photo, "field 'iv_idcard_photo'", ImageView.class);
        viewIdcardPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_uploaddocuments = Utils.findRequiredViewAsType(source, R.id.iv_uploaddocuments, "field 'iv_uploaddocuments'", ImageView.class);
        target.tv_uploaddocuments = Utils.findRequiredViewAsType(source, R.id.tv_uploaddocuments, "field 'tv_uploaddocuments'", TextView.class);
        target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
        target.iv_authstatus = Utils.findRequiredViewAsType(source, R.id.iv_authstatus, "field 'iv_authstatus'", ImageView.class);
        target.tv_authstatus = Utils.findRequiredViewAsType(source, R.id.tv_authstatus, "field 'tv_authstatus'", TextView.class);
        target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
        target.iv_authstatus_logo = Utils.findRequiredViewAsType(source, R.id.iv_authstatus_logo, "field 'iv_authstatus_logo'", ImageView.class);
        target.tv_hinttext_big = Utils.findRequiredViewAsType(source, R.id.tv_hinttext_big, "field 'tv_hinttext_big'", TextView.class);
        target.tv_hinttext_small = Utils.findRequiredViewAsType(source, R.id.tv_hinttext_small, "field 'tv_hinttext_small'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_restore_apply, "field 'tv_restore_apply' and method 'onClick'");
        target.tv_restore_apply = Utils.castView(view, R.id.tv_restore_apply, "field 'tv_restore_apply'", TextView.class);
        viewRestoreApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_hinttext_show = Utils.findRequiredViewAsType(source, R.id.tv_hinttext_show, "field 'tv_hinttext_show'", TextView.class);
        // Looked up only for its click; the activity keeps no field for this view, so the plain
        // findRequiredView is enough and no cast is made.
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
        viewUserProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_callphone, "method 'onClick'");
        viewCallphone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local and nulls the field before clearing, so the check fails
        // on any second call.
        ApplyPattingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the layout's views once the
        // bindings end.
        target.ed_truecardnum = null;
        target.ed_truename = null;
        target.tv_submit = null;
        target.cb_isauth = null;
        target.ly_step1 = null;
        target.ly_step2 = null;
        target.ly_step3 = null;
        target.ly_step3_child = null;
        target.iv_handlecard_photo = null;
        target.iv_idcard_photo = null;
        target.iv_uploaddocuments = null;
        target.tv_uploaddocuments = null;
        target.tv_line1 = null;
        target.iv_authstatus = null;
        target.tv_authstatus = null;
        target.tv_line2 = null;
        target.iv_authstatus_logo = null;
        target.tv_hinttext_big = null;
        target.tv_hinttext_small = null;
        target.tv_restore_apply = null;
        target.tv_hinttext_show = null;

        // Detaches each listener so a later click on the view no longer reaches target.onClick;
        // these fields are non-null here because the constructor either sets all seven or throws.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewHandlecardPhoto.setOnClickListener(null);
        viewHandlecardPhoto = null;
        viewIdcardPhoto.setOnClickListener(null);
        viewIdcardPhoto = null;
        viewRestoreApply.setOnClickListener(null);
        viewRestoreApply = null;
        viewUserProtocol.setOnClickListener(null);
        viewUserProtocol = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewCallphone.setOnClickListener(null);
        viewCallphone = null;
    }
}
