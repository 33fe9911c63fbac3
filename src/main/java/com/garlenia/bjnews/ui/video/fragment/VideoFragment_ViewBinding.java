/*
 * Wires VideoFragment's indicator, pager and title bar fields to their views and sends taps on the
 * search icon to the fragment's onClick. Unbind clears the fields and detaches that click
 * listener.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept so unbind can remove the click listener from this same view.
   */
  private View viewSearch;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mVpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'mVpVideo'", ViewPager.class);
    target.video_new_title_bar_layout = Utils.findRequiredViewAsType(source, R.id.video_new_title_bar_layout, "field 'video_new_title_bar_layout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewSearch = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mVpVideo = null;
    target.video_new_title_bar_layout = null;

    // Removing the listener stops the icon from calling back into a fragment whose bindings have
    // been cleared.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
