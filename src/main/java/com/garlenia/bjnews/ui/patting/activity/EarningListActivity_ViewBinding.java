/*
 * Binds EarningListActivity's list and refresh layout from the inflated root view and sends taps
 * on the back icon to the activity's onClick. Each lookup is required, so a layout without one of
 * these ids fails at bind time. unbind clears the fields and the listener.
 */
package com.garlenia.bjnews.ui.patting.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EarningListActivity_ViewBinding implements Unbinder {
  private EarningListActivity target;

  /**
   * Kept only so unbind can detach the listener set on the back icon.
   */
  private View leftView;

  public EarningListActivity_ViewBinding(final EarningListActivity target, View source) {
    this.target = target;

    View view;
    target.rv_earn_list = Utils.findRequiredViewAsType(source, R.id.rv_earn_list, "field 'rv_earn_list'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EarningListActivity target = this.target;
    // target was nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_earn_list = null;
    target.mSrlRefresh = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
