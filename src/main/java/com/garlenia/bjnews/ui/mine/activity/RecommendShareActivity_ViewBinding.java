/*
 * Connects seven icons in the activity's layout (six share targets and a close icon) to the
 * activity's single onClick handler, and removes that wiring again. The constructor looks up each
 * required view by id, keeps it in a field and installs a listener that forwards the clicked view
 * to target.onClick. The activity therefore has to tell the icons apart by view id. unbind
 * reverses the wiring and may run only once per binding.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class RecommendShareActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind clears it; a null target is what marks the binding as already released.
   */
  private RecommendShareActivity target;

  private View qqView;

  private View sinaView;

  private View wechatView;

  private View wechatCircleView;

  private View messageView;

  private View linkView;

  private View finishView;

  public RecommendShareActivity_ViewBinding(final RecommendShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so a missing icon shows up
    // when the screen opens rather than on tap; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onClick'");
    qqView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'onClick'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat_circle, "method 'onClick'");
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_message, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_link, "method 'onClick'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of passing silently; each stored
    // view then loses its listener so it no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    qqView.setOnClickListener(null);
    qqView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
