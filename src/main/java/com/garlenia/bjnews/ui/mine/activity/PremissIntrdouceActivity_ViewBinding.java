/*
 * Connects the back icon of the permissions introduction screen to the activity's onClick and
 * disconnects it in unbind.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class PremissIntrdouceActivity_ViewBinding implements Unbinder {
  private PremissIntrdouceActivity target;

  private View backView;

  public PremissIntrdouceActivity_ViewBinding(final PremissIntrdouceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, since the click binding is required.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PremissIntrdouceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the activity reference held by the anonymous click listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
