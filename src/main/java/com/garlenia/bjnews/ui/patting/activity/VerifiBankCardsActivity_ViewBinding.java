/*
 * Connects VerifiBankCardsActivity's six annotated fields to views by id and routes taps on three
 * views, the back arrow, submit button and agreement link, to the activity's single onClick, which
 * switches on the view id. unbind clears the fields, detaches all three listeners and throws if
 * called a second time.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class VerifiBankCardsActivity_ViewBinding implements Unbinder {
  private VerifiBankCardsActivity target;

  /**
   * All three clickable views are held only so unbind can detach their listeners.
   */
  private View ivLeftView;

  private View submitView;

  private View userProtocolView;

  public VerifiBankCardsActivity_ViewBinding(final VerifiBankCardsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, naming the quoted field.
    target.tv_cardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tv_cardnum'", TextView.class);
    target.tv_bank_type = Utils.findRequiredViewAsType(source, R.id.tv_bank_type, "field 'tv_bank_type'", TextView.class);
    target.ed_idcardnum = Utils.findRequiredViewAsType(source, R.id.ed_idcardnum, "field 'ed_idcardnum'", EditText.class);
    target.ed_phonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'ed_phonenum'", EditText.class);
    target.cb_isauth = Utils.findRequiredViewAsType(source, R.id.cb_isauth, "field 'cb_isauth'", CheckBox.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // All three listeners call the same onClick, so the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // Debouncing suppresses rapid repeat taps on submit, which would otherwise start duplicate
    // checkBankCard requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onClick'");
    userProtocolView = view;
    // A tap here ticks the agreement box as well as opening the agreement page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifiBankCardsActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cardnum = null;
    target.tv_bank_type = null;
    target.ed_idcardnum = null;
    target.ed_phonenum = null;
    target.cb_isauth = null;
    target.tv_username = null;

    // Detaching the listeners stops taps from reaching the activity after its fields have been set
    // to null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
  }
}
