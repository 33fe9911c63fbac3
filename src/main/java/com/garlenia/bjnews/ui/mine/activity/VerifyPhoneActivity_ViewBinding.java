/*
 * Connects VerifyPhoneActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view in source, casts it, and stores it on the activity. It
 * also gives three views debouncing click listeners that all forward to target.onClick, which
 * tells them apart by view id. The clicked views are kept so unbind can detach their listeners.
 * unbind clears the activity's fields and works only once.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.CountDownButton;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind and doubles as the flag that stops a second unbind.
   */
  private VerifyPhoneActivity target;

  private View viewSendVerifycode;

  private View viewLeft;

  private View viewNextStep;

  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the id is missing from
    // the layout or the view is of another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
    // One lookup serves both the mCountDown field and the click listener, so the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.cdb_send_verifycode, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.cdb_send_verifycode, "field 'mCountDown'", CountDownButton.class);
    viewSendVerifycode = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_phonetips = Utils.findRequiredViewAsType(source, R.id.tv_phonetips, "field 'tv_phonetips'", TextView.class);
    target.tv_verifycodetips = Utils.findRequiredViewAsType(source, R.id.tv_verifycodetips, "field 'tv_verifycodetips'", TextView.class);
    // The back icon is only wired for clicks. No field holds it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerifycode = null;
    target.mCountDown = null;
    target.tv_phonetips = null;
    target.tv_verifycodetips = null;

    // Removing the listeners means the views no longer hold the activity through target.onClick.
    viewSendVerifycode.setOnClickListener(null);
    viewSendVerifycode = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
