/*
 * Connects a ResetPwdActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor fills the two password fields and sends clicks on the back and finish views to the
 * activity's onClick, and unbind undoes both.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.PasswordEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewIvLeft;

  private View viewTvFinish;

  /**
   * Each lookup is required, so if source lacks any of these four ids, or a field view has the
   * wrong type, construction throws an exception naming that field or method.
   */
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_login_repwd, "field 'etRePwd'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap runs onClick once.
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
    ResetPwdActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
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
