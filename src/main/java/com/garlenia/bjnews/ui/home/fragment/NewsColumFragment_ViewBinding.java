/*
 * Binds NewsColumFragment's state layout, news list, refresh layout and background image view, and
 * nulls them in unbind, which may run only once. mSrlRefresh is the refresh layout that
 * HshFragment.subscribeXjh calls autoRefresh on after a successful subscription, so it must be
 * bound before that happens.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsColumFragment_ViewBinding implements Unbinder {
  private NewsColumFragment newsColumFragment;

  public NewsColumFragment_ViewBinding(NewsColumFragment newsColumFragment, View source) {
    this.newsColumFragment = newsColumFragment;

    newsColumFragment.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
    newsColumFragment.rvNewslist = Utils.findRequiredViewAsType(source, R.id.rv_newslist, "field 'rvNewslist'", RecyclerView.class);
    newsColumFragment.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    newsColumFragment.news_column_bg_iv = Utils.findRequiredViewAsType(source, R.id.news_column_bg_iv, "field 'news_column_bg_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Clearing the saved fragment first means a second unbind throws instead of clearing the
    // fields again.
    NewsColumFragment target = this.newsColumFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.newsColumFragment = null;

    target.mWkhStateLayout = null;
    target.rvNewslist = null;
    target.mSrlRefresh = null;
    target.news_column_bg_iv = null;
  }
}
