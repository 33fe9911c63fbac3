/*
 * Binds IncomeWithdrawalActivity's keypad, amount field, bank label and hint label. Taps on the
 * back, submit and take-all views all go to its single onClick, which switches on the view id.
 * Every lookup is required, so a layout missing any of these ids fails at bind time. unbind clears
 * the four fields and removes the three listeners.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.KeyboardView;

public class IncomeWithdrawalActivity_ViewBinding implements Unbinder {
  private IncomeWithdrawalActivity target;

  /**
   * This view and the two below are held only so unbind can remove the listeners set on them.
   */
  private View leftView;

  private View submitView;

  private View takeAllView;

  public IncomeWithdrawalActivity_ViewBinding(final IncomeWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.kbv_layout = Utils.findRequiredViewAsType(source, R.id.kbv_layout, "field 'kbv_layout'", KeyboardView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", EditText.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_hinttext = Utils.findRequiredViewAsType(source, R.id.tv_hinttext, "field 'tv_hinttext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    // The debouncing listener ignores a click that comes right after another, so a fast double tap
    // on submit is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_all, "method 'onClick'");
    takeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IncomeWithdrawalActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of touching
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kbv_layout = null;
    target.tv_money = null;
    target.tv_bank_name = null;
    target.tv_hinttext = null;

    leftView.setOnClickListener(null);
    leftView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    takeAllView.setOnClickListener(null);
    takeAllView = null;
  }
}
