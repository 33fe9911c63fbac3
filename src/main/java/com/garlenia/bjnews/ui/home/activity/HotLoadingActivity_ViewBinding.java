/*
 * Binds the loading ImageView and sends taps on the root layout to the activity's onClick through
 * ButterKnife. unbind() releases both of them.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class HotLoadingActivity_ViewBinding implements Unbinder {
  private HotLoadingActivity target;

  private View rootLayoutView;

  /**
   * Throws at once if either iv_loading or ly_root is missing from the layout.
   */
  public HotLoadingActivity_ViewBinding(final HotLoadingActivity target, View source) {
    this.target = target;

    View view;
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_root, "method 'onClick'");
    rootLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotLoadingActivity target = this.target;
    // A second unbind() fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_loading = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
