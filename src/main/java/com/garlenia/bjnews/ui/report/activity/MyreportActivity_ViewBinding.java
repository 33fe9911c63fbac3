/*
 * Binds MyreportActivity's list, refresh, state and title-bar views, and routes clicks on the
 * start-report icon and the left title-bar icon to the activity's onClick. The two clickable views
 * are kept in fields so unbind can remove their listeners as well as clearing the activity's
 * fields.
 */
package com.garlenia.bjnews.ui.report.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.view.CustomTitlebar;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyreportActivity_ViewBinding implements Unbinder {
  private MyreportActivity target;

  private View startReportView;
  private View leftView;

  public MyreportActivity_ViewBinding(final MyreportActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_myreport = Utils.findRequiredViewAsType(source, R.id.rv_myreport, "field 'rv_myreport'", RecyclerView.class);
    target.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
    target.custom_titlebar = Utils.findRequiredViewAsType(source, R.id.custom_titlebar, "field 'custom_titlebar'", CustomTitlebar.class);
    // iv_start_report is both a field and a click target, so it is found once, cast, and then
    // given its listener; the description names both uses in any lookup error.
    view = Utils.findRequiredView(source, R.id.iv_start_report, "field 'iv_start_report' and method 'onClick'");
    target.iv_start_report = Utils.castView(view, R.id.iv_start_report, "field 'iv_start_report'", ImageView.class);
    startReportView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it is already
    // handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_left has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyreportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.rv_myreport = null;
    target.mWkhStateLayout = null;
    target.custom_titlebar = null;
    target.iv_start_report = null;

    // Removing the listeners stops these views from holding the activity through their click
    // callbacks.
    startReportView.setOnClickListener(null);
    startReportView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
