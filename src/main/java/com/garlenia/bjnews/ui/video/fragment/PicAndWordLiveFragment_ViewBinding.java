/*
 * Binds PicAndWordLiveFragment's refresh layout and list fields to the views with matching ids
 * under the given root view, and clears those fields again on unbind.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PicAndWordLiveFragment_ViewBinding implements Unbinder {
  private PicAndWordLiveFragment target;

  public PicAndWordLiveFragment_ViewBinding(PicAndWordLiveFragment target, View source) {
    this.target = target;

    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PicAndWordLiveFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlRefresh = null;
    target.rv_live = null;
  }
}
