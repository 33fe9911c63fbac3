/*
 * Finds the list, refresh layout and state layout of SreachColumnFragment in its inflated view and
 * assigns them to the fragment's fields; unbind sets all three back to null.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SreachColumnFragment_ViewBinding implements Unbinder {
  private SreachColumnFragment target;

  public SreachColumnFragment_ViewBinding(SreachColumnFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or its view is of another type, so the layout must
    // provide all three views, including mWkhStateLayout.
    target.rvNewslist = Utils.findRequiredViewAsType(source, R.id.rv_newslist, "field 'rvNewslist'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
  }

  @Override
  public void unbind() {
    SreachColumnFragment target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewslist = null;
    target.mSrlRefresh = null;
    target.mWkhStateLayout = null;
  }
}
