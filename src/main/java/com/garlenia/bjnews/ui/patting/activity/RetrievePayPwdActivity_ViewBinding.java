/*
 * Connects RetrievePayPwdActivity's two input fields, its countdown button and its onClick handler
 * to a layout, and undoes that on unbind. The send-code, back and submit views each get a
 * debouncing listener that forwards the click to target.onClick. Those three views are kept so
 * unbind can detach them. unbind clears target first, so calling it a second time throws.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.CountDownButton;

public class RetrievePayPwdActivity_ViewBinding implements Unbinder {
  private RetrievePayPwdActivity target;

  private View viewSendVerifycode;

  private View viewLeft;

  private View viewSubmit;

  public RetrievePayPwdActivity_ViewBinding(final RetrievePayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'etPhone'", EditText.class);
    target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
    // The send-code view is looked up once, cast to CountDownButton for mCountDown, and also used
    // as a click source.
    view = Utils.findRequiredView(source, R.id.cdb_send_verifycode, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.cdb_send_verifycode, "field 'mCountDown'", CountDownButton.class);
    viewSendVerifycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_left and tv_submit have no fields on the target; they are kept only so their listeners
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RetrievePayPwdActivity target = this.target;
    // target is set to null further down, so a second unbind is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifycode = null;
    // Nulling mCountDown is why the activity's onDestroy checks it for null.
    target.mCountDown = null;

    // Each listener holds the target activity, so removing them drops the views' references to it.
    viewSendVerifycode.setOnClickListener(null);
    viewSendVerifycode = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
