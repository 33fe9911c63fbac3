/*
 * Connects CommentListActivity's refresh layout, list, header text and click handler to its
 * layout, and unbind reverses it.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BaseTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  private View ivLeftView;

  private View tvCommentView;

  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the view is missing or of another type.
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.rvCommentNew = Utils.findRequiredViewAsType(source, R.id.rv_commentlist_new, "field 'rvCommentNew'", RecyclerView.class);
    target.tv_all_comment = Utils.findRequiredViewAsType(source, R.id.tv_all_comment, "field 'tv_all_comment'", BaseTextView.class);
    View view;
    // iv_left and tv_comment are click targets only; their views are kept just so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    // Debouncing drops a click that follows too soon after the previous one, so a double tap on
    // tv_comment does not open two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so the activity and the views stop referring to each
    // other.
    target.mSrlRefresh = null;
    target.rvCommentNew = null;
    target.tv_all_comment = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
