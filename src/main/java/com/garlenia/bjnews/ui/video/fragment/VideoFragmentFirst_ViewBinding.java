/*
 * Fills VideoFragmentFirst's refresh layout, video list and state layout fields from the views
 * with those ids under the root view, and sets them back to null on unbind.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragmentFirst_ViewBinding implements Unbinder {
  private VideoFragmentFirst target;

  public VideoFragmentFirst_ViewBinding(VideoFragmentFirst target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout that lacks
    // any of these views fails when it is bound.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragmentFirst target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRvVideo = null;
    target.mWkhStateLayout = null;
  }
}
