/*
 * Binds MySubscriptionsActivity's RecyclerView and refresh layout by id, and routes clicks on
 * iv_left to the activity's onClick. unbind clears the fields, detaches the click listener and may
 * run only once.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySubscriptionsActivity_ViewBinding implements Unbinder {
  private MySubscriptionsActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View ivLeftView;

  public MySubscriptionsActivity_ViewBinding(final MySubscriptionsActivity target, View source) {
    this.target = target;

    View view;
    target.rvMysubscriptions = Utils.findRequiredViewAsType(source, R.id.rv_mysubscriptions, "field 'rvMysubscriptions'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has just handled, and
    // forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySubscriptionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMysubscriptions = null;
    target.mSrlRefresh = null;

    // Removing the listener drops its reference to the activity along with the stored view.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
