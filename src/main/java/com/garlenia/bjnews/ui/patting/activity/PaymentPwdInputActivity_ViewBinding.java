/*
 * Connects PaymentPwdInputActivity's view fields and its onClick handler to a layout, and later
 * undoes that. The constructor looks up each required view by id and assigns it to the matching
 * target field. tv_forgetpwd and iv_left get debouncing click listeners that forward to
 * target.onClick, and both views are kept so unbind can detach them. unbind clears target first,
 * so calling it a second time throws.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.KeyboardView;

public class PaymentPwdInputActivity_ViewBinding implements Unbinder {
  private PaymentPwdInputActivity target;

  private View viewForgetPwd;

  private View viewLeft;

  public PaymentPwdInputActivity_ViewBinding(final PaymentPwdInputActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions name the field or method for the error Utils raises when a required
    // view is missing or has the wrong type.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_pass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tv_pass1'", TextView.class);
    target.tv_pass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tv_pass2'", TextView.class);
    target.tv_pass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tv_pass3'", TextView.class);
    target.tv_pass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tv_pass4'", TextView.class);
    target.tv_pass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tv_pass5'", TextView.class);
    target.tv_pass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tv_pass6'", TextView.class);
    target.kbv_layout = Utils.findRequiredViewAsType(source, R.id.kbv_layout, "field 'kbv_layout'", KeyboardView.class);
    // The forget-password view is looked up once and then serves both as the tv_forgetpwd field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_forgetpwd, "field 'tv_forgetpwd' and method 'onClick'");
    target.tv_forgetpwd = Utils.castView(view, R.id.tv_forgetpwd, "field 'tv_forgetpwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_left has no field on the target; it is kept only in viewLeft so unbind can remove its
    // listener.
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
    PaymentPwdInputActivity target = this.target;
    // target is set to null further down, so a second unbind is caught here instead of failing on
    // the listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that uses them after unbind fails.
    target.tv_money = null;
    target.tv_pass1 = null;
    target.tv_pass2 = null;
    target.tv_pass3 = null;
    target.tv_pass4 = null;
    target.tv_pass5 = null;
    target.tv_pass6 = null;
    target.kbv_layout = null;
    target.tv_forgetpwd = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target activity.
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
