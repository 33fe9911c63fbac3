/*
 * Binds MyIncomeActivity's labels and layouts and routes taps on six views to its onClick, which
 * tells them apart by id. The withdrawal and withdrawal record views are both fields and click
 * targets, so each is looked up once and then cast to TextView. Every lookup is required. unbind
 * clears the seven fields and removes the six listeners, and it throws if called a second time.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  private MyIncomeActivity target;

  /**
   * Each of the six views held here is kept only so unbind can remove the listener set on it.
   */
  private View cashWithdrawalView;

  private View cashWithdrawalRecordView;

  private View gotoReportView;

  private View leftView;

  private View bindBankCardView;

  private View earningListView;

  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is missing, and it names both
    // the field and the click method that need the view.
    view = Utils.findRequiredView(source, R.id.tv_cash_withdrawal, "field 'tv_cash_withdrawal' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it, so a wrong type in
    // the layout fails here rather than at a later use.
    target.tv_cash_withdrawal = Utils.castView(view, R.id.tv_cash_withdrawal, "field 'tv_cash_withdrawal'", TextView.class);
    cashWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field lookups for views that take no clicks.
    target.ly_paike_about = Utils.findRequiredViewAsType(source, R.id.ly_paike_about, "field 'ly_paike_about'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cash_withdrawal_record, "field 'tv_cash_withdrawal_record' and method 'onClick'");
    target.tv_cash_withdrawal_record = Utils.castView(view, R.id.tv_cash_withdrawal_record, "field 'tv_cash_withdrawal_record'", TextView.class);
    cashWithdrawalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_remain_amount = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'tv_remain_amount'", TextView.class);
    target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
    target.tv_bankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tv_bankcard'", TextView.class);
    target.ly_paike_nomoney = Utils.findRequiredViewAsType(source, R.id.ly_paike_nomoney, "field 'ly_paike_nomoney'", LinearLayout.class);
    // From here on, the views are click targets only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_goto_report, "method 'onClick'");
    gotoReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_goto_bindbankcard, "method 'onClick'");
    bindBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_earninglist, "method 'onClick'");
    earningListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyIncomeActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cash_withdrawal = null;
    target.ly_paike_about = null;
    target.tv_cash_withdrawal_record = null;
    target.tv_remain_amount = null;
    target.tv_total_income = null;
    target.tv_bankcard = null;
    target.ly_paike_nomoney = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    cashWithdrawalView.setOnClickListener(null);
    cashWithdrawalView = null;
    cashWithdrawalRecordView.setOnClickListener(null);
    cashWithdrawalRecordView = null;
    gotoReportView.setOnClickListener(null);
    gotoReportView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    bindBankCardView.setOnClickListener(null);
    bindBankCardView = null;
    earningListView.setOnClickListener(null);
    earningListView = null;
  }
}
