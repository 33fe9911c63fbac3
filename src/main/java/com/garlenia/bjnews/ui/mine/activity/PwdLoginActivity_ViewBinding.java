/*
 * Connects PwdLoginActivity to its layout. The constructor looks up five views into the activity's
 * fields and sends clicks on the register, forgot-password and back views to its single onClick,
 * which dispatches by id. unbind clears the same fields and listeners, and calling it a second
 * time throws.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.PasswordEditText;

public class PwdLoginActivity_ViewBinding implements Unbinder {
  private PwdLoginActivity target;

  /**
   * These three view references are kept only so unbind can detach the listeners it set.
   */
  private View viewGotoRegister;

  private View viewForgetPwd;

  private View viewLeft;

  public PwdLoginActivity_ViewBinding(final PwdLoginActivity target, View source) {
    this.target = target;

    View view;
    // The view with this id must be a PasswordEditText, or the lookup fails with a message naming
    // the field.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_phonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tv_phonetips'", TextView.class);
    target.tv_pwdtips = Utils.findRequiredViewAsType(source, R.id.tv_pwdtips, "field 'tv_pwdtips'", TextView.class);
    // All three click views call the same onClick. They are told apart there by view id, so a new
    // clickable id needs a case in that switch.
    view = Utils.findRequiredView(source, R.id.tv_gotoregister, "method 'onClick'");
    viewGotoRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    PwdLoginActivity target = this.target;
    // The cleared target marks this binding as already undone, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPhone = null;
    target.tv_login = null;
    target.tv_phonetips = null;
    target.tv_pwdtips = null;

    // Each listener is removed before its reference is dropped so the views no longer call into
    // the activity.
    viewGotoRegister.setOnClickListener(null);
    viewGotoRegister = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
