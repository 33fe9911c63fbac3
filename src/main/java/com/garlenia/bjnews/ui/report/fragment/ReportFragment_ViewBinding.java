/*
 * Wires ReportFragment's layout: it fills the fragment's five view fields by id and sends clicks
 * on tv_become_patter, tv_gotopatting and tv_gotoreport to the fragment's single onClick. unbind
 * clears those fields and detaches the three listeners, and it throws if called a second time.
 */
package com.garlenia.bjnews.ui.report.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.view.CustomTitlebar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ReportFragment_ViewBinding implements Unbinder {
  private ReportFragment target;

  /**
   * These three fields hold the clicked views only so unbind can remove their listeners;
   * tv_gotopatting and tv_gotoreport have no fragment field.
   */
  private View viewBecomePatter;

  private View viewGotoPatting;

  private View viewGotoReport;

  public ReportFragment_ViewBinding(final ReportFragment target, View source) {
    this.target = target;

    View view;
    target.rv_myreport = Utils.findRequiredViewAsType(source, R.id.rv_myreport, "field 'rv_myreport'", RecyclerView.class);
    target.custom_titlebar = Utils.findRequiredViewAsType(source, R.id.custom_titlebar, "field 'custom_titlebar'", CustomTitlebar.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    // tv_become_patter is both a field, which ReportFragment later hides, and a click source, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_become_patter, "field 'tv_become_patter' and method 'onClick'");
    target.tv_become_patter = Utils.castView(view, R.id.tv_become_patter, "field 'tv_become_patter'", TextView.class);
    viewBecomePatter = view;
    // Debounced, so a quick second tap is dropped instead of starting a second status request or
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.banner_show = Utils.findRequiredViewAsType(source, R.id.banner_show, "field 'banner_show'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_gotopatting, "method 'onClick'");
    viewGotoPatting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gotoreport, "method 'onClick'");
    viewGotoReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFragment target = this.target;
    // A null target means unbind already ran. After this the fragment's callbacks see null views
    // and return early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myreport = null;
    target.custom_titlebar = null;
    target.mSrlRefresh = null;
    target.tv_become_patter = null;
    target.banner_show = null;

    viewBecomePatter.setOnClickListener(null);
    viewBecomePatter = null;
    viewGotoPatting.setOnClickListener(null);
    viewGotoPatting = null;
    viewGotoReport.setOnClickListener(null);
    viewGotoReport = null;
  }
}
