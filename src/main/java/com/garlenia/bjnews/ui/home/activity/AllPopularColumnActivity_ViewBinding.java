/*
 * Connects AllPopularColumnActivity's annotated fields and click handler to its layout: the
 * constructor looks up each required view, stores it in the activity and routes tv_right and
 * iv_left clicks to onClick, and unbind undoes all of it.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllPopularColumnActivity_ViewBinding implements Unbinder {
  private AllPopularColumnActivity target;

  /**
   * Kept only so unbind can detach the listeners set here.
   */
  private View tvRightView;

  private View ivLeftView;

  public AllPopularColumnActivity_ViewBinding(AllPopularColumnActivity target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.vpNewsitem = Utils.findRequiredViewAsType(source, R.id.vp_newsitem, "field 'vpNewsitem'", ViewPager.class);
    View view;
    // tv_right is both a field and a click target, so it is found once and then cast; iv_left only
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener drops a click that comes too soon after the previous one before
    // forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllPopularColumnActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.vpNewsitem = null;
    target.tvRight = null;

    // Clearing listeners and fields drops the references between the views and the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
