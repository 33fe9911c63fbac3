/*
 * Connects SetPaymentPwdActivity's annotated view fields to the views with matching ids under the
 * given root view, and sends taps on the back arrow to the activity's onClick. unbind reverses
 * this, clearing the fields and detaching the listener, and can run only once.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.widget.KeyboardView;

public class SetPaymentPwdActivity_ViewBinding implements Unbinder {
  private SetPaymentPwdActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View ivLeftView;

  public SetPaymentPwdActivity_ViewBinding(final SetPaymentPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // field name identifies the binding in that error.
    target.tv_pass1 = Utils.findRequiredViewAsType(source, R.id.tv_pass1, "field 'tv_pass1'", TextView.class);
    target.tv_pass2 = Utils.findRequiredViewAsType(source, R.id.tv_pass2, "field 'tv_pass2'", TextView.class);
    target.tv_pass3 = Utils.findRequiredViewAsType(source, R.id.tv_pass3, "field 'tv_pass3'", TextView.class);
    target.tv_pass4 = Utils.findRequiredViewAsType(source, R.id.tv_pass4, "field 'tv_pass4'", TextView.class);
    target.tv_pass5 = Utils.findRequiredViewAsType(source, R.id.tv_pass5, "field 'tv_pass5'", TextView.class);
    target.tv_pass6 = Utils.findRequiredViewAsType(source, R.id.tv_pass6, "field 'tv_pass6'", TextView.class);
    target.kbv_layout = Utils.findRequiredViewAsType(source, R.id.kbv_layout, "field 'kbv_layout'", KeyboardView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.custom_titlebar = Utils.findRequiredViewAsType(source, R.id.custom_titlebar, "field 'custom_titlebar'", CustomTitlebar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // The debouncing listener suppresses rapid repeat taps, so one burst of taps triggers
    // handleBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SetPaymentPwdActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pass1 = null;
    target.tv_pass2 = null;
    target.tv_pass3 = null;
    target.tv_pass4 = null;
    target.tv_pass5 = null;
    target.tv_pass6 = null;
    target.kbv_layout = null;
    target.tv_title = null;
    target.custom_titlebar = null;

    // Detaching the listener stops later taps from reaching an activity whose fields are now null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
