/*
 * Connects AlterpwdActivity to its layout. The constructor looks up the three password fields and
 * stores them on the activity, then attaches click listeners to the back and finish views that
 * forward to the activity's onClick. unbind reverses this by nulling the fields and detaching the
 * listeners, using the views kept in this object.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.PasswordEditText;

public class AlterpwdActivity_ViewBinding implements Unbinder {
  private AlterpwdActivity target;

  private View viewIvLeft;

  private View viewTvFinish;

  /**
   * findRequiredViewAsType fails with the given description if the id is absent from source or has
   * another type, so the layout must contain every bound id.
   */
  public AlterpwdActivity_ViewBinding(final AlterpwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etPwd'", PasswordEditText.class);
    target.etRePwd = Utils.findRequiredViewAsType(source, R.id.et_login_repwd, "field 'etRePwd'", PasswordEditText.class);
    target.et_login_oldpwd = Utils.findRequiredViewAsType(source, R.id.et_login_oldpwd, "field 'et_login_oldpwd'", PasswordEditText.class);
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
    AlterpwdActivity target = this.target;
    // target doubles as the bound flag, so a second call finds it null and throws; unbind may run
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etRePwd = null;
    target.et_login_oldpwd = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
