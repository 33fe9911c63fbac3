/*
 * Looks up the login screen's views inside a source view and stores them in the activity's fields.
 * It also wires three clickable views so that their clicks reach the activity's single onClick
 * handler. The constructor does all of the binding at once. unbind reverses it by nulling the
 * activity's fields and detaching the listeners, and it may run only once. The three clickable
 * views are kept in fields of their own so that unbind can still reach them after the activity's
 * references are cleared.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.widget.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
     */
    private LoginActivity target;
    private View viewGotoRegister;
    private View viewForgetPwd;
    private View viewLeft;

    /**
     * Each findRequiredView call throws if the id is not in source, and each AsType call also
     * throws if the view is of another type. A layout missing any of these views therefore fails
     * here rather than at first use. The quoted description names the field or method for that
     * error message.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // One reused local holds each clickable view while its listener is attached and it is
        // copied into its field.
        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", PasswordEditText.class);
        target.tv_phonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tv_phonetips'", TextView.class);
        target.tv_pwdtips = Utils.findRequiredViewAsType(source, R.id.tv_pwdtips, "field 'tv_pwdtips'", TextView.class);
        target.iv_wechat_login = Utils.findRequiredViewAsType(source, R.id.iv_wechat_login, "field 'iv_wechat_login'", ImageView.class);
        target.iv_qq_login = Utils.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'iv_qq_login'", ImageView.class);
        target.iv_weibo_login = Utils.findRequiredViewAsType(source, R.id.iv_weibo_login, "field 'iv_weibo_login'", ImageView.class);
        target.iv_sfrz_login = Utils.findRequiredViewAsType(source, R.id.iv_sfrz_login, "field 'iv_sfrz_login'", ImageView.class);
        target.mCustomTitlebar = Utils.findRequiredViewAsType(source, R.id.custom_titlebar, "field 'mCustomTitlebar'", CustomTitlebar.class);
        target.tv_user_protocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tv_user_protocol'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_gotoregister, "method 'onClick'");
        viewGotoRegister = view;
        // A DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same handler with the clicked view, so telling
                // register, forgot-password and back apart is left to that handler, through the
                // view passed in.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "method 'onClick'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and clearing the field before any other work makes a
        // repeated unbind throw instead of nulling everything a second time.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.tv_login = null;
        target.etPwd = null;
        target.tv_phonetips = null;
        target.tv_pwdtips = null;
        target.iv_wechat_login = null;
        target.iv_qq_login = null;
        target.iv_weibo_login = null;
        target.iv_sfrz_login = null;
        target.mCustomTitlebar = null;
        target.tv_user_protocol = null;
        target.ivCheck = null;

        // Each listener is removed before its reference is dropped, so a view that outlives this
        // binding no longer calls back into the activity.
        viewGotoRegister.setOnClickListener(null);
        viewGotoRegister = null;
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
    }
}
