/*
 * Butter Knife binding for DeepReadingShareActivity: the constructor looks up the layout's views
 * in source, assigns iv_img and sl_layout on the activity, and gives four views a click listener
 * that forwards to the activity's onClick. It keeps each clickable view so that unbind can remove
 * those listeners and clear the activity's fields.
 */
package com.garlenia.bjnews.ui.deepreading.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.ScaleLayout;

public class DeepReadingShareActivity_ViewBinding implements Unbinder {
  private DeepReadingShareActivity target;

  private View viewIvImg;

  private View viewIvShareWechat;

  private View viewIvShareCircleoffriends;

  private View viewRlRoot;

  @UiThread
  public DeepReadingShareActivity_ViewBinding(final DeepReadingShareActivity target, View source) {
    this.target = target;

    View view;
    // The description text names both uses of this view and appears in the error Butter Knife
    // raises if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'onClick'");
    target.iv_img = Utils.castView(view, R.id.iv_img, "field 'iv_img'", ImageView.class);
    viewIvImg = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looks up the view and checks it is a ScaleLayout in one step, since this view needs no click
    // listener.
    target.sl_layout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'sl_layout'", ScaleLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onClick'");
    viewIvShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_circleoffriends, "method 'onClick'");
    viewIvShareCircleoffriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClick'");
    viewRlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeepReadingShareActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.sl_layout = null;

    viewIvImg.setOnClickListener(null);
    viewIvImg = null;
    viewIvShareWechat.setOnClickListener(null);
    viewIvShareWechat = null;
    viewIvShareCircleoffriends.setOnClickListener(null);
    viewIvShareCircleoffriends = null;
    viewRlRoot.setOnClickListener(null);
    viewRlRoot = null;
  }
}
