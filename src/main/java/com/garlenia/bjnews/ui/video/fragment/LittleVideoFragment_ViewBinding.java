/*
 * Binds LittleVideoFragment's refresh layout, video RecyclerView and state layout fields by id,
 * and sets them back to null on unbind.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public  class LittleVideoFragment_ViewBinding implements Unbinder {
  private LittleVideoFragment target;

  public LittleVideoFragment_ViewBinding(LittleVideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, so all
    // three views must exist in the layout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'mRvVideo'", RecyclerView.class);
    target.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
  }

  @Override
  public void unbind() {
    LittleVideoFragment target = this.target;
    // Calling unbind twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null.
    target.mSmartRefreshLayout = null;
    target.mRvVideo = null;
    target.mWkhStateLayout = null;
  }
}
