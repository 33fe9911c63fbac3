/*
 * Binds the like list's RecyclerView and refresh layout into the activity and routes back-icon
 * clicks to its onClick, undoing both in unbind.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeActivity_ViewBinding implements Unbinder {
  private MyLikeActivity target;

  /**
   * Kept so unbind can detach the click listener from the back icon.
   */
  private View backView;

  public MyLikeActivity_ViewBinding(final MyLikeActivity target, View source) {
    this.target = target;

    View view;
    target.rvLikelist = Utils.findRequiredViewAsType(source, R.id.rv_likelist, "field 'rvLikelist'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    backView = view;
    // A debouncing listener, so rapid repeat taps are collapsed before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLikeActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLikelist = null;
    target.mSrlRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
