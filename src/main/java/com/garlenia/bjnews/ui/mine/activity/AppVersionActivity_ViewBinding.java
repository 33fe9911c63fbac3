/*
 * Binds AppVersionActivity's three text views by id and routes clicks on the back view to the
 * activity's onClick through a DebouncingOnClickListener. unbind clears the fields and the
 * listener and can be called once; a second call throws IllegalStateException.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class AppVersionActivity_ViewBinding implements Unbinder {
  private AppVersionActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view after the activity fields are
   * cleared.
   */
  private View viewIvLeft;

  public AppVersionActivity_ViewBinding(final AppVersionActivity target, View source) {
    this.target = target;

    View view;
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_app_version'", TextView.class);
    target.tv_user_agreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_name = null;
    target.tv_app_version = null;
    target.tv_user_agreement = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
