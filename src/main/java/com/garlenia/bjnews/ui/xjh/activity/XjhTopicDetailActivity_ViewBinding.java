/*
 * Binds the topic detail screen's views into the fields of an XjhTopicDetailActivity and routes
 * share and back clicks to its onClick. The constructor looks up every view in source and wires
 * the listeners; unbind later nulls those fields and detaches the listeners. Construction must
 * come before unbind, and unbind works only once, because the target reference it clears is also
 * its guard.
 */
package com.garlenia.bjnews.ui.xjh.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.BjnewsNestedScrollView;
import com.norrovan.library.view.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class XjhTopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks the bindings as already
   * cleared.
   */
  private XjhTopicDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the share view.
   */
  private View viewIvShare;

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View viewIvBack;

  public XjhTopicDetailActivity_ViewBinding(final XjhTopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is absent
    // from source, so a missing view is caught at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewIvShare = view;
    // The debouncing listener filters repeated clicks that arrive close together before passing
    // the view to onClick, where the view's id tells share from back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views get no listener; findRequiredViewAsType looks up the view and casts it,
    // and fails if the id is missing or the view has another type.
    target.iv_topic_bg = Utils.findRequiredViewAsType(source, R.id.iv_topic_bg, "field 'iv_topic_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_head = Utils.findRequiredViewAsType(source, R.id.tv_title_head, "field 'tv_title_head'", TextView.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.rvNewslist = Utils.findRequiredViewAsType(source, R.id.rv_newslist, "field 'rvNewslist'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.tv_closetext = Utils.findRequiredViewAsType(source, R.id.tv_closetext, "field 'tv_closetext'", TextView.class);
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.sl_layout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'sl_layout'", RelativeLayout.class);
    target.mBjnewsNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mBjnewsNestedScrollView, "field 'mBjnewsNestedScrollView'", BjnewsNestedScrollView.class);
  }

  @Override
  public void unbind() {
    XjhTopicDetailActivity target = this.target;
    // A second unbind reaches this guard and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard stops any later call even though the fields below
    // are still being nulled.
    this.target = null;

    target.iv_share = null;
    target.iv_back = null;
    target.iv_topic_bg = null;
    target.tv_title = null;
    target.tv_title_head = null;
    target.expand_text_view = null;
    target.rvNewslist = null;
    target.mSrlRefresh = null;
    target.tv_closetext = null;
    target.rl_header = null;
    target.sl_layout = null;
    target.mBjnewsNestedScrollView = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer refer to it.
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
