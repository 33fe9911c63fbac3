/*
 * Binds the ranking activity's list and refresh views to its fields and routes back-arrow clicks
 * to its onClick. unbind undoes all of it.
 */
package com.garlenia.bjnews.ui.xjh.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XjhRankingListActivity_ViewBinding implements Unbinder {
  private XjhRankingListActivity target;

  private View ivLeftView;

  /**
   * findRequiredViewAsType and findRequiredView throw when the id is missing from the layout or
   * the type does not match.
   */
  public XjhRankingListActivity_ViewBinding(final XjhRankingListActivity target, View source) {
    this.target = target;

    View view;
    target.rvNewslist = Utils.findRequiredViewAsType(source, R.id.rv_newslist, "field 'rvNewslist'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // ButterKnife's debouncing listener ignores further clicks that come too soon after one has
    // just been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Otherwise it clears both fields and
   * removes the click listener so the activity is no longer referenced.
   */
  @Override
  public void unbind() {
    XjhRankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewslist = null;
    target.mSrlRefresh = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
