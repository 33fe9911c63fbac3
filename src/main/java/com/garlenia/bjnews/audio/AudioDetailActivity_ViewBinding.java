/*
 * Binds the views of an audio detail layout to fields of an AudioDetailActivity and routes their
 * clicks back to it, in ButterKnife's binding style. The constructor looks each view up by
 * resource id in the given root, casts it where a typed field is wanted, and writes it into the
 * activity. Seventeen of those views also get a debouncing listener that calls the activity's
 * single onClick(View). This object keeps its own references to those clickable views so that
 * unbind can later detach their listeners. The constructor needs an already inflated layout, and
 * unbind may run only once afterwards.
 */
package com.garlenia.bjnews.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.AudioDetailPlayView;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.MyNewsedScrollView;

/**
 * Holds the activity and every view that received a listener, so the binding keeps exactly what it
 * must later undo; as an Unbinder it lets the caller release everything through one call.
 */
public class AudioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks a binding that has already
   * been released.
   */
  private AudioDetailActivity target;

  /**
   * Each view field below holds one clickable view, kept only so unbind can reach it again to
   * remove its listener, including views the activity has no field for.
   */
  private View viewDeepreadingShare;

  private View viewAd;

  private View viewShareZan;

  private View viewPopularColumnName;

  private View viewIssub;

  private View viewZan;

  private View viewComment;

  private View viewShare;

  private View viewAllComments;

  private View viewBack;

  private View viewRightShare;

  private View viewTitleLayout;

  private View viewShareSina;

  private View viewShareWechat;

  private View viewShareWechatCircle;

  private View viewNodataLeft;

  private View viewWriteComment;

  /**
   * target receives the bound views and the clicks; source is the root searched for every id, so
   * it must already contain the whole layout. A missing id or a view of the wrong class throws
   * here with a message naming the field, instead of leaving a null field to fail later.
   */
  public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once, then stored in the
    // activity field and the matching field here, and given its listener.
    View view;
    // The description string is used only in the error message when the id is absent. The untyped
    // lookup is used because the same view object is needed both for the cast and for
    // setOnClickListener.
    view = Utils.findRequiredView(source, R.id.iv_deepreading_share, "field 'iv_deepreading_share' and method 'onClick'");
    target.iv_deepreading_share = Utils.castView(view, R.id.iv_deepreading_share, "field 'iv_deepreading_share'", ImageView.class);
    viewDeepreadingShare = view;
    // DebouncingOnClickListener passes on only the first of rapid repeated taps. In ButterKnife
    // its guard is a static flag, so every such listener shares it, and a tap on one bound view
    // also briefly blocks taps on the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same onClick, so the activity can
        // tell taps apart only through v, for example by its id.
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step. They get no field here because unbind has nothing to detach from them.
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'iv_ad' and method 'onClick'");
    target.iv_ad = Utils.castView(view, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    viewAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
    target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
    target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
    target.rv_allislook = Utils.findRequiredViewAsType(source, R.id.rv_allislook, "field 'rv_allislook'", RecyclerView.class);
    target.rl_allislook = Utils.findRequiredViewAsType(source, R.id.rl_allislook, "field 'rl_allislook'", RelativeLayout.class);
    target.rv_more_recommend = Utils.findRequiredViewAsType(source, R.id.rv_more_recommend, "field 'rv_more_recommend'", RecyclerView.class);
    // The cast class must match the element type in the layout, here LinearLayout. If the two
    // disagree, the lookup throws as soon as the screen binds.
    target.rl_more_recommend = Utils.findRequiredViewAsType(source, R.id.rl_more_recommend, "field 'rl_more_recommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_share_zan, "field 'rel_share_zan' and method 'onClick'");
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.rel_share_zan = view;
    viewShareZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_gotocolumn = Utils.findRequiredViewAsType(source, R.id.ly_gotocolumn, "field 'ly_gotocolumn'", LinearLayout.class);
    target.tv_allislook = Utils.findRequiredViewAsType(source, R.id.tv_allislook, "field 'tv_allislook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_popular_column_name, "field 'tv_popular_column_name' and method 'onClick'");
    target.tv_popular_column_name = Utils.castView(view, R.id.tv_popular_column_name, "field 'tv_popular_column_name'", TextView.class);
    viewPopularColumnName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_issub, "field 'tv_issub' and method 'onClick'");
    target.tv_issub = Utils.castView(view, R.id.tv_issub, "field 'tv_issub'", TextView.class);
    viewIssub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv_share_zan = Utils.findRequiredViewAsType(source, R.id.iv_share_zan, "field 'iv_share_zan'", ImageView.class);
    target.tvShareZan = Utils.findRequiredViewAsType(source, R.id.tv_share_zan, "field 'tvShareZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    viewZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_detail_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'mTvAllComments' and method 'onClick'");
    target.mTvAllComments = Utils.castView(view, R.id.tv_all_comments, "field 'mTvAllComments'", TextView.class);
    viewAllComments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_exband = Utils.findRequiredViewAsType(source, R.id.iv_exband, "field 'iv_exband'", ImageView.class);
    // Custom widgets are cast the same way as platform views, so the layout must declare these
    // exact classes or subclasses of them.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyNewsedScrollView.class);
    target.my_loading = Utils.findRequiredViewAsType(source, R.id.my_loading, "field 'my_loading'", ProgressBar.class);
    target.rvCommentHot = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvCommentHot'", RecyclerView.class);
    target.tvHotcomment = Utils.findRequiredViewAsType(source, R.id.tv_hotcomment, "field 'tvHotcomment'", TextView.class);
    target.tv_lastcomment = Utils.findRequiredViewAsType(source, R.id.tv_lastcomment, "field 'tv_lastcomment'", TextView.class);
    target.rv_comment_last = Utils.findRequiredViewAsType(source, R.id.rv_comment_last, "field 'rv_comment_last'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", BaseTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'progress'", SeekBar.class);
    target.audioDetailPlayView = Utils.findRequiredViewAsType(source, R.id.audio_detail_play_view, "field 'audioDetailPlayView'", AudioDetailPlayView.class);
    // From here on, the seven clickable views have no field in the activity, as the "method
    // 'onClick'" description shows. The fields of this class are the only reference kept to them,
    // and unbind needs that reference to detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_right_share, "method 'onClick'");
    viewRightShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_audio_detail_title_layout, "method 'onClick'");
    viewTitleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "method 'onClick'");
    viewShareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onClick'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat_circle, "method 'onClick'");
    viewShareWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nodata_left, "method 'onClick'");
    viewNodataLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    viewWriteComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears every view reference the activity received, then detaches and drops each listener.
   * After this, neither object keeps the view hierarchy reachable.
   */
  @Override
  public void unbind() {
    AudioDetailActivity target = this.target;
    // A second call finds target already null and throws, so each construction allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are detached; the remaining lines write through the local copy
    // taken above.
    this.target = null;

    // Resets every activity field the constructor assigned, 35 in all. A field added to the
    // constructor must also be added here, or it outlives the binding.
    target.iv_deepreading_share = null;
    target.rl_ad = null;
    target.iv_ad = null;
    target.rl_nodata = null;
    target.ly_data_err = null;
    target.ly_data_neterr = null;
    target.rv_allislook = null;
    target.rl_allislook = null;
    target.rv_more_recommend = null;
    target.rl_more_recommend = null;
    target.rel_share_zan = null;
    target.ly_gotocolumn = null;
    target.tv_allislook = null;
    target.tv_popular_column_name = null;
    target.tv_issub = null;
    target.tvTime = null;
    target.iv_share_zan = null;
    target.tvShareZan = null;
    target.tvZan = null;
    target.tvComment = null;
    target.tvShare = null;
    target.mTvPersonInfo = null;
    target.mTitle = null;
    target.mTvAllComments = null;
    target.iv_exband = null;
    target.scroll = null;
    target.my_loading = null;
    target.rvCommentHot = null;
    target.tvHotcomment = null;
    target.tv_lastcomment = null;
    target.rv_comment_last = null;
    target.iv_back = null;
    target.expand_text_view = null;
    target.progress = null;
    target.audioDetailPlayView = null;

    // Removing the listener drops the anonymous class, which captures target, so the view no
    // longer references the activity. The field is then cleared so this binding holds no view
    // either.
    viewDeepreadingShare.setOnClickListener(null);
    viewDeepreadingShare = null;
    viewAd.setOnClickListener(null);
    viewAd = null;
    viewShareZan.setOnClickListener(null);
    viewShareZan = null;
    viewPopularColumnName.setOnClickListener(null);
    viewPopularColumnName = null;
    viewIssub.setOnClickListener(null);
    viewIssub = null;
    viewZan.setOnClickListener(null);
    viewZan = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAllComments.setOnClickListener(null);
    viewAllComments = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRightShare.setOnClickListener(null);
    viewRightShare = null;
    viewTitleLayout.setOnClickListener(null);
    viewTitleLayout = null;
    viewShareSina.setOnClickListener(null);
    viewShareSina = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatCircle.setOnClickListener(null);
    viewShareWechatCircle = null;
    viewNodataLeft.setOnClickListener(null);
    viewNodataLeft = null;
    // This is the last listener removed; after it, the binding holds no references and cannot be
    // reused.
    viewWriteComment.setOnClickListener(null);
    viewWriteComment = null;
  }
}
