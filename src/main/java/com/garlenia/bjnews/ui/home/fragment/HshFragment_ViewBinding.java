/*
 * Binds the three top-bar views of an HshFragment from its inflated layout. unbind nulls them
 * again and may run only once; a second call throws IllegalStateException. Each lookup is a
 * required one, so a missing id or a view of the wrong type fails at bind time rather than later.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class HshFragment_ViewBinding implements Unbinder {
  private HshFragment hshFragment;

  public HshFragment_ViewBinding(HshFragment hshFragment, View source) {
    this.hshFragment = hshFragment;

    hshFragment.special_title_bar_layout_hsh = Utils.findRequiredViewAsType(source, R.id.special_title_bar_layout_hsh, "field 'special_title_bar_layout_hsh'", RelativeLayout.class);
    hshFragment.hsh_top_root_layout = Utils.findRequiredViewAsType(source, R.id.hsh_top_root_layout, "field 'hsh_top_root_layout'", RelativeLayout.class);
    hshFragment.hsh_top_bg_iv = Utils.findRequiredViewAsType(source, R.id.hsh_top_bg_iv, "field 'hsh_top_bg_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The saved fragment is cleared first, which makes a repeated unbind fail fast.
    HshFragment target = this.hshFragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.hshFragment = null;

    target.special_title_bar_layout_hsh = null;
    target.hsh_top_root_layout = null;
    target.hsh_top_bg_iv = null;
  }
}
