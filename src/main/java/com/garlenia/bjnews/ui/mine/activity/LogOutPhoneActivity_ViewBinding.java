/*
 * Connects LogOutPhoneActivity's fields to its layout. The constructor finds each required view in
 * source, casts it and assigns it to the activity. The send-code, next-step and back views get
 * debouncing listeners that all forward to the activity's onClick. Those three views are kept so
 * unbind can later detach their listeners and clear every field.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.CountDownButton;

public class LogOutPhoneActivity_ViewBinding implements Unbinder {
  private LogOutPhoneActivity target;

  private View viewSendVerifycode;

  private View viewNextStep;

  private View viewLeft;

  public LogOutPhoneActivity_ViewBinding(final LogOutPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", BaseTextView.class);
    target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
    // The view is found first and cast separately because it serves both a field and the click
    // method; the description text names both for the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.cdb_send_verifycode, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.cdb_send_verifycode, "field 'mCountDown'", CountDownButton.class);
    viewSendVerifycode = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_phonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tv_phonetips'", TextView.class);
    target.tv_verifycodetips = Utils.findRequiredViewAsType(source, R.id.tv_verifycodetips, "field 'tv_verifycodetips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", BaseTextView.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back view only gets a click listener and no field, so only the local reference is kept.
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
    LogOutPhoneActivity target = this.target;
    // Clearing target makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifycode = null;
    target.mCountDown = null;
    target.tv_phonetips = null;
    target.tv_verifycodetips = null;
    target.tv_next_step = null;

    // Removing the listeners drops the views' references to the old activity.
    viewSendVerifycode.setOnClickListener(null);
    viewSendVerifycode = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
