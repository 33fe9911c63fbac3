/*
 * Connects the detail activity's layout to its fields and click handling using ButterKnife. The
 * constructor looks up each view by id, stores the typed ones in the activity's fields, and sends
 * every tap to the activity's single onClick(View). The clickable views are also kept in this
 * binding so unbind() can detach their listeners later. The activity calls the constructor once
 * after its layout is set, and calls unbind() once when it is done; a second unbind() throws.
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

import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.MyBanner;

/**
 * Holds the activity only between construction and unbind(); a null target marks the binding as
 * already cleared.
 */
public class GraphArticleDetailActivity_ViewBinding implements Unbinder {
  private GraphArticleDetailActivity target;

  /**
   * This field and the other View fields below hold each view that got a click listener. unbind()
   * needs them to detach listeners, including the three views that have no field on the activity.
   */
  private View deepReadingShareView;

  private View zanView;

  private View commentView;

  private View shareView;

  private View toLeftView;

  private View toRightView;

  private View allCommentsView;

  private View rightShareView;

  private View noDataLeftView;

  private View leftView;

  private View writeCommentView;

  /**
   * Each required lookup throws if the id is missing from the inflated layout, so a layout change
   * that drops any of these ids fails here, when the screen opens. The quoted description ends up
   * in that error message.
   */
  public GraphArticleDetailActivity_ViewBinding(final GraphArticleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once, type-checked by castView,
    // and then reused both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_deepreading_share, "field 'iv_deepreading_share' and method 'onClick'");
    target.iv_deepreading_share = Utils.castView(view, R.id.iv_deepreading_share, "field 'iv_deepreading_share'", ImageView.class);
    deepReadingShareView = view;
    // The debouncing listener filters out rapid repeat taps. Every click listener calls the same
    // target.onClick, so that method has to tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so unbind() just nulls them.
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
    target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
    target.mTvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    zanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toleft, "field 'iv_toleft' and method 'onClick'");
    target.iv_toleft = Utils.castView(view, R.id.iv_toleft, "field 'iv_toleft'", ImageView.class);
    toLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toright, "field 'iv_toright' and method 'onClick'");
    target.iv_toright = Utils.castView(view, R.id.iv_toright, "field 'iv_toright'", ImageView.class);
    toRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_news_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'tv_news_detail_title'", TextView.class);
    target.tv_img_num = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tv_img_num'", TextView.class);
    // The banner is checked against the project's own MyBanner type, so the layout must use that
    // class for this id.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'mBanner'", MyBanner.class);
    target.textViewGraph = Utils.findRequiredViewAsType(source, R.id.textViewGraph, "field 'textViewGraph'", BaseTextView.class);
    target.ly_imags = Utils.findRequiredViewAsType(source, R.id.ly_imags, "field 'ly_imags'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'mTvAllComments' and method 'onClick'");
    target.mTvAllComments = Utils.castView(view, R.id.tv_all_comments, "field 'mTvAllComments'", TextView.class);
    allCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named for hot comments but is bound to R.id.rv_comment. The latest-comments
    // list uses the separate id rv_comment_last.
    target.rvCommentHot = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvCommentHot'", RecyclerView.class);
    target.tvHotcomment = Utils.findRequiredViewAsType(source, R.id.tv_hotcomment, "field 'tvHotcomment'", TextView.class);
    target.rv_comment_last = Utils.findRequiredViewAsType(source, R.id.rv_comment_last, "field 'rv_comment_last'", RecyclerView.class);
    target.tv_lastcomment = Utils.findRequiredViewAsType(source, R.id.tv_lastcomment, "field 'tv_lastcomment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_share, "field 'iv_right_share' and method 'onClick'");
    target.iv_right_share = Utils.castView(view, R.id.iv_right_share, "field 'iv_right_share'", ImageView.class);
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next two only take clicks and have no field on the activity; the binding
    // keeps the only reference to them.
    view = Utils.findRequiredView(source, R.id.iv_nodata_left, "method 'onClick'");
    noDataLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the field references first and then the listeners. Each listener is an anonymous class
   * that captures the activity, so removing it lets the activity be released.
   */
  @Override
  public void unbind() {
    GraphArticleDetailActivity target = this.target;
    // Reading and nulling this.target before the rest makes any second call fail at once instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are cleared here; the three click-only views never
    // had activity fields.
    target.iv_deepreading_share = null;
    target.rl_nodata = null;
    target.ly_data_err = null;
    target.ly_data_neterr = null;
    target.mTvPersonInfo = null;
    target.tvTime = null;
    target.tvZan = null;
    target.tvComment = null;
    target.tvShare = null;
    target.iv_toleft = null;
    target.iv_toright = null;
    target.tv_news_detail_title = null;
    target.tv_img_num = null;
    target.mBanner = null;
    target.textViewGraph = null;
    target.ly_imags = null;
    target.mTvAllComments = null;
    target.rvCommentHot = null;
    target.tvHotcomment = null;
    target.rv_comment_last = null;
    target.tv_lastcomment = null;
    target.iv_right_share = null;

    // Each stored view has its listener set to null and then drops its own reference, matching one
    // to one the eleven listeners attached in the constructor.
    deepReadingShareView.setOnClickListener(null);
    deepReadingShareView = null;
    zanView.setOnClickListener(null);
    zanView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    toLeftView.setOnClickListener(null);
    toLeftView = null;
    toRightView.setOnClickListener(null);
    toRightView = null;
    allCommentsView.setOnClickListener(null);
    allCommentsView = null;
    rightShareView.setOnClickListener(null);
    rightShareView = null;
    noDataLeftView.setOnClickListener(null);
    noDataLeftView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
  }
}
