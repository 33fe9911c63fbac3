/*
 * Connects a MineFragment to the views of its layout and sends clicks on twelve of those views to
 * the fragment's single onClick method. The constructor looks up each view by id in source and
 * stores it in a fragment field, cast to its widget type where one is given. For each clickable
 * view it sets a listener that forwards the click, and keeps the view in a private field. unbind
 * later uses those fields to detach the listeners and clears every fragment field; it must run
 * once, after the constructor, and a second call throws.
 */
package com.garlenia.bjnews.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives views and clicks; it stays non-null until unbind, which uses null to
   * mean the bindings are already cleared.
   */
  private MineFragment target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener set in the
   * constructor; the fragment never reads them.
   */
  private View viewLyUserinfo;

  private View viewLlMobileEditing;

  private View viewLyReport;

  private View viewLyClearache;

  private View viewTvAbout;

  private View viewMineSubscriptionLayout;

  private View viewMineZanLayout;

  private View viewTvFeedback;

  private View viewTvAppversion;

  private View viewTvRecommndshare;

  private View viewTvPermission;

  private View viewMinePushLayout;

  /**
   * source must contain every id looked up here, because each required lookup fails with an
   * exception that includes its description string when the view is absent, so a layout change
   * that drops or renames an id breaks the screen at bind time.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // ly_userinfo is the only view that is both stored on the fragment and clickable, which is why
    // its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ly_userinfo, "field 'ly_userinfo' and method 'onClick'");
    target.ly_userinfo = Utils.castView(view, R.id.ly_userinfo, "field 'ly_userinfo'", LinearLayout.class);
    viewLyUserinfo = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous click has
    // been handled, so a fast double tap calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType finds the view and casts it in one step, failing with the description
    // string if the view has a different class than the one given.
    target.lyInfoBasic = Utils.findRequiredViewAsType(source, R.id.ly_info_basic, "field 'lyInfoBasic'", LinearLayout.class);
    target.tvAfterloginTip = Utils.findRequiredViewAsType(source, R.id.tv_afterlogin_tip, "field 'tvAfterloginTip'", TextView.class);
    target.tvAlterInfo = Utils.findRequiredViewAsType(source, R.id.tv_alter_info, "field 'tvAlterInfo'", TextView.class);
    target.ivHeadiamge = Utils.findRequiredViewAsType(source, R.id.iv_headiamge, "field 'ivHeadiamge'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvUsertype = Utils.findRequiredViewAsType(source, R.id.tv_usertype, "field 'tvUsertype'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.mTvCacheSize, "field 'mTvCacheSize'", TextView.class);
    // These three layouts are kept as plain View with no cast, so their XML type can change
    // without touching this binding.
    target.mine_top_layout = Utils.findRequiredView(source, R.id.mine_top_layout, "field 'mine_top_layout'");
    target.mine_personal_layout = Utils.findRequiredView(source, R.id.mine_personal_layout, "field 'mine_personal_layout'");
    target.mine_top_setup_layout = Utils.findRequiredView(source, R.id.mine_top_setup_layout, "field 'mine_top_setup_layout'");
    target.rlMobileEditing = Utils.findRequiredViewAsType(source, R.id.rlMobileEditing, "field 'rlMobileEditing'", RelativeLayout.class);
    target.tvMobileEditingRemind = Utils.findRequiredViewAsType(source, R.id.tvMobileEditingRemind, "field 'tvMobileEditingRemind'", TextView.class);
    target.switch_alter_notice = Utils.findRequiredViewAsType(source, R.id.switch_alter_notice, "field 'switch_alter_notice'", Switch.class);
    // From here on the views are bound for clicks only: nothing is stored on the fragment, and the
    // shared onClick must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.ly_report, "method 'onClick'");
    viewLyReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_clearache, "method 'onClick'");
    viewLyClearache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    viewTvAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_subscription_layout, "method 'onClick'");
    viewMineSubscriptionLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_zan_layout, "method 'onClick'");
    viewMineZanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appversion, "method 'onClick'");
    viewTvAppversion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recommndshare, "method 'onClick'");
    viewTvRecommndshare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_permission, "method 'onClick'");
    viewTvPermission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_push_layout, "method 'onClick'");
    viewMinePushLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // llMobileEditing is the click target, separate from the rlMobileEditing field bound above.
    view = Utils.findRequiredView(source, R.id.llMobileEditing, "method 'onClick'");
    viewLlMobileEditing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field nulled before any work, so a second unbind hits the guard and
    // throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets its view hierarchy be released while the fragment object
    // lives on.
    target.ly_userinfo = null;
    target.lyInfoBasic = null;
    target.tvAfterloginTip = null;
    target.tvAlterInfo = null;
    target.ivHeadiamge = null;
    target.tvNickname = null;
    target.tvUsertype = null;
    target.mTvCacheSize = null;
    target.mine_top_layout = null;
    target.mine_personal_layout = null;
    target.mine_top_setup_layout = null;
    target.rlMobileEditing = null;
    target.tvMobileEditingRemind = null;
    target.switch_alter_notice = null;

    // Removing each listener breaks the link from view to listener to fragment; nulling the holder
    // afterwards drops the last reference this binding has to the view.
    viewLyUserinfo.setOnClickListener(null);
    viewLyUserinfo = null;
    viewLyReport.setOnClickListener(null);
    viewLyReport = null;
    viewLyClearache.setOnClickListener(null);
    viewLyClearache = null;
    viewTvAbout.setOnClickListener(null);
    viewTvAbout = null;
    viewMineSubscriptionLayout.setOnClickListener(null);
    viewMineSubscriptionLayout = null;
    viewMineZanLayout.setOnClickListener(null);
    viewMineZanLayout = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewTvAppversion.setOnClickListener(null);
    viewTvAppversion = null;
    viewTvRecommndshare.setOnClickListener(null);
    viewTvRecommndshare = null;
    viewTvPermission.setOnClickListener(null);
    viewTvPermission = null;
    viewMinePushLayout.setOnClickListener(null);
    viewMinePushLayout = null;
    viewLlMobileEditing.setOnClickListener(null);
    viewLlMobileEditing = null;
  }
}
