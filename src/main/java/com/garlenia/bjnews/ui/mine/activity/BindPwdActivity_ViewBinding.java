/*
 * Binds BindPwdActivity's password and confirmation fields by id and forwards clicks on the back
 * and finish views to the activity's onClick through debouncing listeners. The two clickable views
 * are kept in fields so unbind can detach their listeners after nulling the activity's fields.
 * unbind throws IllegalStateException on a second call.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.PasswordEditText;

public class BindPwdActivity_ViewBinding implements Unbinder {
  private BindPwdActivity target;

  private View viewIvLeft;

  private View viewTvFinish;

  /**
   * Every id must exist in source with the right type, or construction fails with a message naming
   * the field or method.
   */
  public BindPwdActivity_ViewBinding(final BindPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_login_repwd, "field 'etRePwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etRePwd = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
