/*
 * Connects AddBankCardsActivity to its card-number field and name label, and forwards clicks on
 * the back icon, the submit button and the scan icon to the activity's onClick. unbind clears both
 * fields, removes the three listeners, and throws if it is called a second time.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class AddBankCardsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AddBankCardsActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewIvLeft;

  private View viewTvSubmit;

  private View viewIvBankcardRead;

  public AddBankCardsActivity_ViewBinding(final AddBankCardsActivity target, View source) {
    this.target = target;

    View view;
    // The layout must contain both ids with these widget types, otherwise binding fails with the
    // description string.
    target.ed_cardnum = Utils.findRequiredViewAsType(source, R.id.ed_cardnum, "field 'ed_cardnum'", EditText.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bankcard_read, "method 'onClick'");
    viewIvBankcardRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddBankCardsActivity target = this.target;
    // Nulling target right after this check makes any repeat unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_cardnum = null;
    target.tv_username = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvBankcardRead.setOnClickListener(null);
    viewIvBankcardRead = null;
  }
}
