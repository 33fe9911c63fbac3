/*
 * Binds RegisterActivity's annotated fields to views in its layout and connects the send-code
 * button, the go-to-login link and the back icon to the activity's onClick. The constructor fills
 * eleven fields on the target. unbind nulls all of them, detaches the three listeners and throws
 * if called a second time.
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
import com.garlenia.bjnews.widget.CountDownButton;
import com.garlenia.bjnews.widget.PasswordEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View sendVerifycodeView;

  private View gotoLoginView;

  private View leftView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view is not of the
    // given class, so swapping a widget type in the layout shows up when the screen opens.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
    target.tv_phonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tv_phonetips'", TextView.class);
    target.tv_verifycodetips = Utils.findRequiredViewAsType(source, R.id.tv_verifycodetips, "field 'tv_verifycodetips'", TextView.class);
    target.tv_pwdtips = Utils.findRequiredViewAsType(source, R.id.tv_pwdtips, "field 'tv_pwdtips'", TextView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
    // The send-code button is both a field and a click source. It is found once as a plain View,
    // cast to CountDownButton for the field, and kept in sendVerifycodeView for unbinding.
    view = Utils.findRequiredView(source, R.id.cdb_send_verifycode, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.cdb_send_verifycode, "field 'mCountDown'", CountDownButton.class);
    sendVerifycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomTitlebar = Utils.findRequiredViewAsType(source, R.id.custom_titlebar, "field 'mCustomTitlebar'", CustomTitlebar.class);
    target.tv_user_protocol = Utils.findRequiredViewAsType(source, R.id.tv_user_protocol, "field 'tv_user_protocol'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_gotologin, "method 'onClick'");
    gotoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing this.target lets the field resets below still
    // reach the activity.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPhone = null;
    target.etVerifycode = null;
    target.tv_phonetips = null;
    target.tv_verifycodetips = null;
    target.tv_pwdtips = null;
    target.tv_register = null;
    target.mCountDown = null;
    target.mCustomTitlebar = null;
    target.tv_user_protocol = null;
    target.ivCheck = null;

    // Only the three click views had listeners installed here, so only they are detached; the
    // other views just lose the activity's references to them.
    sendVerifycodeView.setOnClickListener(null);
    sendVerifycodeView = null;
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
