/*
 * Looks up every view the news detail screen needs from the source view and stores each one in the
 * matching field of the NewsDetailActivity. It also routes taps on eighteen views to the
 * activity's single onClick(View) method, which tells them apart by view id. The constructor must
 * run for the inflated layout before the activity reads any of those fields. Lookups fail at once:
 * a layout that lacks one of these ids, or holds a view of a different class under it, throws when
 * binding rather than at first use. unbind() reverses all of it and may be called only once.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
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

public class NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, and that is how a second
   * unbind() call is detected.
   */
  private NewsDetailActivity target;

  /**
   * Each view* field keeps the view that was given a click listener, so unbind() can detach it;
   * eight of them have no field in the activity and are held only here.
   */
  private View viewIvDeepreadingShare;

  private View viewIvAd;

  private View viewTvVoteall;

  private View viewTvPopularColumnName;

  private View viewTvIssub;

  private View viewTvZan;

  private View viewTvComment;

  private View viewTvShare;

  private View viewIvRightAudio;

  private View viewTvAllComments;

  private View viewIvRight;

  private View viewIvNodataLeft;

  private View viewIvShareSina;

  private View viewIvShareWechat;

  private View viewIvShareQq;

  private View viewIvShareWechatCircle;

  private View viewIvLeft;

  private View viewTvWriteComment;

  /**
   * target is final so the anonymous listeners can capture it, which means each listener keeps the
   * activity reachable until unbind() removes it from its view.
   */
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    // view is reused for each lookup that also gets a listener: find the view once, cast it into
    // the activity field if there is one, remember it in a view* field, then attach the listener.
    View view;
    // The description string is used only in the exception message when iv_deepreading_share is
    // missing, and names both the field and the onClick method that need it.
    view = Utils.findRequiredView(source, R.id.iv_deepreading_share, "field 'iv_deepreading_share' and method 'onClick'");
    target.iv_deepreading_share = Utils.castView(view, R.id.iv_deepreading_share, "field 'iv_deepreading_share'", ImageView.class);
    viewIvDeepreadingShare = view;
    // The debouncing listener drops repeat taps that arrive before the library enables clicks
    // again on a later main-thread pass. It then forwards the view to target.onClick, so one
    // handler serves every button and must branch on v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one call; if the layout holds a
    // different class under rl_ad, this throws with rl_ad named in the message.
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onClick'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    viewIvAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_allislook = Utils.findRequiredViewAsType(source, R.id.rv_allislook, "field 'rv_allislook'", RecyclerView.class);
    target.rl_allislook = Utils.findRequiredViewAsType(source, R.id.rl_allislook, "field 'rl_allislook'", RelativeLayout.class);
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
    target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
    target.rv_more_recommend = Utils.findRequiredViewAsType(source, R.id.rv_more_recommend, "field 'rv_more_recommend'", RecyclerView.class);
    target.rl_more_recommend = Utils.findRequiredViewAsType(source, R.id.rl_more_recommend, "field 'rl_more_recommend'", RelativeLayout.class);
    target.rl_root_vote = Utils.findRequiredViewAsType(source, R.id.rl_root_vote, "field 'rl_root_vote'", RelativeLayout.class);
    target.rv_vote = Utils.findRequiredViewAsType(source, R.id.rv_vote, "field 'rv_vote'", RecyclerView.class);
    target.rl_root_newvote = Utils.findRequiredViewAsType(source, R.id.rl_root_newvote, "field 'rl_root_newvote'", RelativeLayout.class);
    target.rv_newvote = Utils.findRequiredViewAsType(source, R.id.rv_newvote, "field 'rv_newvote'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_voteall, "field 'tv_voteall' and method 'onClick'");
    target.tv_voteall = Utils.castView(view, R.id.tv_voteall, "field 'tv_voteall'", TextView.class);
    viewTvVoteall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_gotocolumn = Utils.findRequiredViewAsType(source, R.id.ly_gotocolumn, "field 'ly_gotocolumn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_popular_column_name, "field 'tv_popular_column_name' and method 'onClick'");
    target.tv_popular_column_name = Utils.castView(view, R.id.tv_popular_column_name, "field 'tv_popular_column_name'", TextView.class);
    viewTvPopularColumnName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issub, "field 'tv_issub' and method 'onClick'");
    target.tv_issub = Utils.castView(view, R.id.tv_issub, "field 'tv_issub'", TextView.class);
    viewTvIssub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_nomore_notice = Utils.findRequiredViewAsType(source, R.id.tv_nomore_notice, "field 'tv_nomore_notice'", TextView.class);
    // The id chooses the view, not the field name: tv_time goes into tvTime. Renaming the activity
    // field means changing it both here and in unbind().
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    viewTvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_right_audio is stored in ivAudio; the id and the field name differ, so searching by
    // either one alone misses the other.
    view = Utils.findRequiredView(source, R.id.iv_right_audio, "field 'ivAudio' and method 'onClick'");
    target.ivAudio = Utils.castView(view, R.id.iv_right_audio, "field 'ivAudio'", ImageView.class);
    viewIvRightAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
    target.mTvPersonInfoBottom = Utils.findRequiredViewAsType(source, R.id.tv_person_info_bottom, "field 'mTvPersonInfoBottom'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.rvCommentHot = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvCommentHot'", RecyclerView.class);
    target.tvHotcomment = Utils.findRequiredViewAsType(source, R.id.tv_hotcomment, "field 'tvHotcomment'", TextView.class);
    target.rv_comment_last = Utils.findRequiredViewAsType(source, R.id.rv_comment_last, "field 'rv_comment_last'", RecyclerView.class);
    target.tv_lastcomment = Utils.findRequiredViewAsType(source, R.id.tv_lastcomment, "field 'tv_lastcomment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'mTvAllComments' and method 'onClick'");
    target.mTvAllComments = Utils.castView(view, R.id.tv_all_comments, "field 'mTvAllComments'", TextView.class);
    viewTvAllComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lyDesc = Utils.findRequiredViewAsType(source, R.id.ly_desc, "field 'lyDesc'", LinearLayout.class);
    // These xjh views must be BaseTextView in the layout; a plain TextView under one of these ids
    // fails the cast here.
    target.tv_xjh_state = Utils.findRequiredViewAsType(source, R.id.tv_xjh_state, "field 'tv_xjh_state'", BaseTextView.class);
    target.nom_userinfo_time_rl = Utils.findRequiredViewAsType(source, R.id.nom_userinfo_time_rl, "field 'nom_userinfo_time_rl'", RelativeLayout.class);
    target.ly_gotocolumn_xjh = Utils.findRequiredViewAsType(source, R.id.ly_gotocolumn_xjh, "field 'ly_gotocolumn_xjh'", RelativeLayout.class);
    target.tv_time_xjh = Utils.findRequiredViewAsType(source, R.id.tv_time_xjh, "field 'tv_time_xjh'", BaseTextView.class);
    target.tv_popular_column_name_xjh = Utils.findRequiredViewAsType(source, R.id.tv_popular_column_name_xjh, "field 'tv_popular_column_name_xjh'", BaseTextView.class);
    target.tv_issub_xjh = Utils.findRequiredViewAsType(source, R.id.tv_issub_xjh, "field 'tv_issub_xjh'", BaseTextView.class);
    // The description names only the method because the activity has no field for iv_right; the
    // view is kept only in viewIvRight so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nodata_left, "method 'onClick'");
    viewIvNodataLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four share buttons get identical listeners; which share action runs is decided only
    // inside onClick by the view id.
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'onClick'");
    viewIvShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onClick'");
    viewIvShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "method 'onClick'");
    viewIvShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat_circle, "method 'onClick'");
    viewIvShareWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_write_comment is bound last, and like the other handler-only views it is reachable
    // afterwards only through viewTvWriteComment.
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    viewTvWriteComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the bindings in two passes. First it nulls every view field in the activity, then it
   * detaches each listener and drops the view reference, so no view keeps the activity alive
   * through a listener that captured it.
   */
  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding instance must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the resets below; the local copy serves the rest of the method.
    this.target = null;

    target.iv_deepreading_share = null;
    target.rl_ad = null;
    target.iv_ad = null;
    target.rv_allislook = null;
    target.rl_allislook = null;
    target.rl_nodata = null;
    target.ly_data_err = null;
    target.ly_data_neterr = null;
    target.rv_more_recommend = null;
    target.rl_more_recommend = null;
    target.rl_root_vote = null;
    target.rv_vote = null;
    target.rl_root_newvote = null;
    target.rv_newvote = null;
    target.tv_voteall = null;
    target.ly_gotocolumn = null;
    target.tv_popular_column_name = null;
    target.tv_issub = null;
    target.tv_nomore_notice = null;
    target.tvTime = null;
    target.tvZan = null;
    target.tvComment = null;
    target.tvShare = null;
    target.ivAudio = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvPersonInfo = null;
    target.mTvPersonInfoBottom = null;
    target.mWebView = null;
    target.rvCommentHot = null;
    target.tvHotcomment = null;
    target.rv_comment_last = null;
    target.tv_lastcomment = null;
    target.mTvAllComments = null;
    target.lyDesc = null;
    target.tv_xjh_state = null;
    target.nom_userinfo_time_rl = null;
    target.ly_gotocolumn_xjh = null;
    target.tv_time_xjh = null;
    target.tv_popular_column_name_xjh = null;
    target.tv_issub_xjh = null;

    // Every view* field is non-null here, because a constructor that failed a lookup would have
    // thrown before any instance existed to unbind.
    viewIvDeepreadingShare.setOnClickListener(null);
    viewIvDeepreadingShare = null;
    viewIvAd.setOnClickListener(null);
    viewIvAd = null;
    viewTvVoteall.setOnClickListener(null);
    viewTvVoteall = null;
    viewTvPopularColumnName.setOnClickListener(null);
    viewTvPopularColumnName = null;
    viewTvIssub.setOnClickListener(null);
    viewTvIssub = null;
    viewTvZan.setOnClickListener(null);
    viewTvZan = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvRightAudio.setOnClickListener(null);
    viewIvRightAudio = null;
    viewTvAllComments.setOnClickListener(null);
    viewTvAllComments = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewIvNodataLeft.setOnClickListener(null);
    viewIvNodataLeft = null;
    viewIvShareSina.setOnClickListener(null);
    viewIvShareSina = null;
    viewIvShareWechat.setOnClickListener(null);
    viewIvShareWechat = null;
    viewIvShareQq.setOnClickListener(null);
    viewIvShareQq = null;
    viewIvShareWechatCircle.setOnClickListener(null);
    viewIvShareWechatCircle = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvWriteComment.setOnClickListener(null);
    viewTvWriteComment = null;
  }
}
