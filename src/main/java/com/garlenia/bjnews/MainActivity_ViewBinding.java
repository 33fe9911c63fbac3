/*
 * Looks up the tab host background image and the tab host, found by the platform id
 * android.R.id.tabhost rather than an app id, and assigns them to MainActivity's fields. unbind
 * nulls both fields and throws IllegalStateException if it is called a second time.
 */
package com.garlenia.bjnews;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.FragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabhosst_bg_iv = Utils.findRequiredViewAsType(source, R.id.tabhosst_bg_iv, "field 'tabhosst_bg_iv'", ImageView.class);
    target.mTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mTabHost'", FragmentTabHost.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhosst_bg_iv = null;
    target.mTabHost = null;
  }
}
