/*
 * Connects the special-detail layout to SpecialDetailActivity. The constructor finds each required
 * view in source, stores typed references in the activity's fields, and gives six views debounced
 * click listeners that all forward to the activity's single onClick. Those six views are also kept
 * in this object's own fields so that unbind can later detach their listeners. The constructor
 * must run before unbind, and unbind works only once; after that, target is null and a repeat call
 * throws.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so null here means the bindings
   * were already released.
   */
  private SpecialDetailActivity target;

  /**
   * Each of these six view fields exists only so unbind can remove the click listener it attached.
   */
  private View viewDeepreadingShare;

  private View viewTvShare;

  private View viewAsc;

  private View viewDesc;

  private View viewNodataLeft;

  private View viewBottomBack;

  public SpecialDetailActivity_ViewBinding(final SpecialDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView throws and puts the quoted field and
    // method description in the message. A layout missing any of these ids therefore cannot be
    // bound at all.
    view = Utils.findRequiredView(source, R.id.iv_deepreading_share, "field 'iv_deepreading_share' and method 'onClick'");
    // castView checks that the found view really is an ImageView and reports the same description
    // if it is not.
    target.iv_deepreading_share = Utils.castView(view, R.id.iv_deepreading_share, "field 'iv_deepreading_share'", ImageView.class);
    viewDeepreadingShare = view;
    // Every listener in this class calls the same target.onClick, so the activity must tell the
    // views apart by the View it receives. The debouncing base class drops rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain field bindings with no listener attached, so unbind only has to null these fields.
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
    target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlSpecialDetailNormal = Utils.findRequiredViewAsType(source, R.id.rv_special_detail_normal, "field 'mLlSpecialDetailNormal'", RecyclerView.class);
    target.mRvSpecialDetail = Utils.findRequiredViewAsType(source, R.id.rv_special_detail, "field 'mRvSpecialDetail'", RecyclerView.class);
    target.mIvHotWorlds = Utils.findRequiredViewAsType(source, R.id.iv_hotwords, "field 'mIvHotWorlds'", ImageView.class);
    target.mLlNormalList = Utils.findRequiredViewAsType(source, R.id.ll_normal_list, "field 'mLlNormalList'", LinearLayout.class);
    target.mLlTimeLine = Utils.findRequiredViewAsType(source, R.id.ll_time_line, "field 'mLlTimeLine'", LinearLayout.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_asc, "field 'mTvAsc' and method 'onClick'");
    target.mTvAsc = Utils.castView(view, R.id.tv_asc, "field 'mTvAsc'", TextView.class);
    viewAsc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc' and method 'onClick'");
    target.mTvDesc = Utils.castView(view, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    viewDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and iv_bottom_back get a click listener but no activity field. Their only
    // references are viewNodataLeft and viewBottomBack.
    view = Utils.findRequiredView(source, R.id.iv_nodata_left, "method 'onClick'");
    viewNodataLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_back, "method 'onClick'");
    viewBottomBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The binding copies target to a local and clears this.target first, so any later unbind call
    // fails at the null check instead of redoing the cleanup.
    SpecialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to every view that was bound.
    target.iv_deepreading_share = null;
    target.rl_nodata = null;
    target.ly_data_err = null;
    target.ly_data_neterr = null;
    target.tvShare = null;
    target.mSmartRefreshLayout = null;
    target.mLlSpecialDetailNormal = null;
    target.mRvSpecialDetail = null;
    target.mIvHotWorlds = null;
    target.mLlNormalList = null;
    target.mLlTimeLine = null;
    target.mTvIntroduction = null;
    target.mTvAsc = null;
    target.mTvDesc = null;

    // Listeners are removed before the references are dropped, so a view that outlives this
    // binding no longer calls back into the activity.
    viewDeepreadingShare.setOnClickListener(null);
    viewDeepreadingShare = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewAsc.setOnClickListener(null);
    viewAsc = null;
    viewDesc.setOnClickListener(null);
    viewDesc = null;
    viewNodataLeft.setOnClickListener(null);
    viewNodataLeft = null;
    viewBottomBack.setOnClickListener(null);
    viewBottomBack = null;
  }
}
