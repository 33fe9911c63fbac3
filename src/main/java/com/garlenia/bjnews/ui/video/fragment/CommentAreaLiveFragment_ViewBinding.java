/*
 * Binds CommentAreaLiveFragment's refresh layout and comment RecyclerView fields to views from the
 * inflated layout by id, and clears those fields again on unbind.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentAreaLiveFragment_ViewBinding implements Unbinder {
  private CommentAreaLiveFragment target;

  public CommentAreaLiveFragment_ViewBinding(CommentAreaLiveFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain both views.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentAreaLiveFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because these fields become null here, the fragment's network callbacks check mSrlRefresh
    // for null before using it.
    target.mSrlRefresh = null;
    target.rv_live = null;
  }
}
