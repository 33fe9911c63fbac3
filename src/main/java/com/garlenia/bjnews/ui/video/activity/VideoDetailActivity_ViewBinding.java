/*
 * Binds views of the video detail layout to fields of VideoDetailActivity and sends clicks on
 * twenty-two of those views to the activity's single onClick method. The constructor looks up each
 * view by id under the given root view. Where the field expects a subtype, it casts the view. Each
 * clickable view is also kept in a private field of this binding so unbind can detach its listener
 * later. unbind reverses both steps in one pass: it nulls the activity's view fields, then removes
 * every click listener. It may run only once per binding.
 */
package com.garlenia.bjnews.ui.video.activity;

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

import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.MyNewsedScrollView;

/**
 * Implements Unbinder so the owning code can release every view reference and listener this
 * binding created with a single unbind call.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while the bindings are live. unbind sets it to null, and it uses that
     * null to detect a second call.
     */
    private VideoDetailActivity target;

    /**
     * Each of these twenty-two fields holds one view that got a click listener. unbind calls
     * setOnClickListener(null) on each of them, which is why they are kept even for views that
     * have no activity field.
     */
    private View viewIvDeepreadingShare;
    private View viewIvAd;
    private View viewTvPopularColumnName;
    private View viewTvIssub;
    private View viewMyFullscreen;
    private View viewRelShareZan;
    private View viewTvZan;
    private View viewTvComment;
    private View viewTvShare;
    private View viewTvVideoDetailTitle;
    private View viewTvAllComments;
    private View viewIvExband;
    private View viewIvBack;
    private View viewLlRightContainer;
    private View viewControlLayout;
    private View viewMyLyCompleteReplay;
    private View viewMyLyPlayerrorNotice;
    private View viewIvShareSina;
    private View viewIvShareWechat;
    private View viewIvShareWechatCircle;
    private View viewIvNodataLeft;
    private View viewTvWriteComment;

    /**
     * Must run after the activity's layout has been inflated under source, because every lookup is
     * required. If any id is missing, or a view has the wrong type, ButterKnife throws
     * IllegalStateException, and the message includes the quoted description string.
     */
    public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
        this.target = target;

        // One scratch variable is reused by every lookup that also needs a listener. The view is
        // stored in its own field first, so reusing the variable is harmless.
        View view;
        // The description names both the field and onClick, so a missing view reports every use
        // that depends on it.
        view = Utils.findRequiredView(source, R.id.iv_deepreading_share, "field 'iv_deepreading_share' and method 'onClick'");
        // castView checks the found view against ImageView and assigns it to the activity field. A
        // mismatch throws instead of failing later when the field is used.
        target.iv_deepreading_share = Utils.castView(view, R.id.iv_deepreading_share, "field 'iv_deepreading_share'", ImageView.class);
        viewIvDeepreadingShare = view;
        // Every listener in this constructor forwards the clicked view to the same
        // target.onClick(v), so the activity must tell the sources apart by the view's id.
        // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the captured constructor parameter, not this.target. The listener keeps
                // the activity reachable for as long as the view holds it, which is why unbind
                // removes it.
                target.onClick(v);
            }
        });
        // findRequiredViewAsType combines the required lookup and the cast for views that only
        // need a field and no listener.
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
        target.rl_nodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
        target.rv_allislook = Utils.findRequiredViewAsType(source, R.id.rv_allislook, "field 'rv_allislook'", RecyclerView.class);
        target.rl_allislook = Utils.findRequiredViewAsType(source, R.id.rl_allislook, "field 'rl_allislook'", RelativeLayout.class);
        target.rv_more_recommend = Utils.findRequiredViewAsType(source, R.id.rv_more_recommend, "field 'rv_more_recommend'", RecyclerView.class);
        // rl_more_recommend is cast to LinearLayout even though its name suggests a
        // RelativeLayout. The layout's actual view type must match the class passed here, or the
        // lookup throws.
        target.rl_more_recommend = Utils.findRequiredViewAsType(source, R.id.rl_more_recommend, "field 'rl_more_recommend'", LinearLayout.class);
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
        target.sl_layout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'sl_layout'", RelativeLayout.class);
        target.video_texture_view_layout = Utils.findRequiredViewAsType(source, R.id.video_texture_view_layout, "field 'video_texture_view_layout'", RelativeLayout.class);
        // video_texture_view and mVideoPlayer below use the app's own widget classes, so the
        // layout must declare exactly these classes for the casts to pass.
        target.video_texture_view = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'video_texture_view'", ListTextureView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.iv_share_zan = Utils.findRequiredViewAsType(source, R.id.iv_share_zan, "field 'iv_share_zan'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_fullscreen, "field 'my_fullscreen' and method 'onClick'");
        target.my_fullscreen = Utils.castView(view, R.id.my_fullscreen, "field 'my_fullscreen'", ImageView.class);
        viewMyFullscreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rel_share_zan gets no castView call: the found View is assigned directly, so the
        // activity field is typed as a plain View.
        view = Utils.findRequiredView(source, R.id.rel_share_zan, "field 'rel_share_zan' and method 'onClick'");
        target.rel_share_zan = view;
        viewRelShareZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onClick'");
        target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
        viewTvZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_share_zan is only bound as a TextView, while the nearby tv_zan, tv_comment and
        // tv_share also receive click listeners.
        target.tvShareZan = Utils.findRequiredViewAsType(source, R.id.tv_share_zan, "field 'tvShareZan'", TextView.class);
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
        target.mTvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayer'", AliyunVodPlayerView.class);
        // The id tv_video_detail_title is bound to the field mTvTitle. The field name and the id
        // differ, and the description string reports the field name.
        view = Utils.findRequiredView(source, R.id.tv_video_detail_title, "field 'mTvTitle' and method 'onClick'");
        target.mTvTitle = Utils.castView(view, R.id.tv_video_detail_title, "field 'mTvTitle'", TextView.class);
        viewTvVideoDetailTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'mTvAllComments' and method 'onClick'");
        target.mTvAllComments = Utils.castView(view, R.id.tv_all_comments, "field 'mTvAllComments'", TextView.class);
        viewTvAllComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_exband, "field 'iv_exband' and method 'onClick'");
        target.iv_exband = Utils.castView(view, R.id.iv_exband, "field 'iv_exband'", ImageView.class);
        viewIvExband = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // scroll, my_loading and the comment lists are bound without listeners. Their clicks, if
        // any, are handled elsewhere.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyNewsedScrollView.class);
        target.my_loading = Utils.findRequiredViewAsType(source, R.id.my_loading, "field 'my_loading'", ProgressBar.class);
        target.rvCommentHot = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvCommentHot'", RecyclerView.class);
        target.tvHotcomment = Utils.findRequiredViewAsType(source, R.id.tv_hotcomment, "field 'tvHotcomment'", TextView.class);
        target.tv_lastcomment = Utils.findRequiredViewAsType(source, R.id.tv_lastcomment, "field 'tv_lastcomment'", TextView.class);
        target.rv_comment_last = Utils.findRequiredViewAsType(source, R.id.rv_comment_last, "field 'rv_comment_last'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_right_container, like rel_share_zan, is assigned as a plain View without a cast.
        view = Utils.findRequiredView(source, R.id.ll_right_container, "field 'll_right_container' and method 'onClick'");
        target.ll_right_container = view;
        viewLlRightContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", BaseTextView.class);
        target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
        target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
        // control_layout is both cast to RelativeLayout for its field and made clickable. Its id
        // is therefore one of the cases onClick receives.
        view = Utils.findRequiredView(source, R.id.control_layout, "field 'control_layout' and method 'onClick'");
        target.control_layout = Utils.castView(view, R.id.control_layout, "field 'control_layout'", RelativeLayout.class);
        viewControlLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.video_player_view_layout = Utils.findRequiredViewAsType(source, R.id.video_player_view_layout, "field 'video_player_view_layout'", RelativeLayout.class);
        target.my_total_time = Utils.findRequiredViewAsType(source, R.id.my_total_time, "field 'my_total_time'", BaseTextView.class);
        view = Utils.findRequiredView(source, R.id.my_ly_complete_replay, "field 'my_ly_complete_replay' and method 'onClick'");
        target.my_ly_complete_replay = Utils.castView(view, R.id.my_ly_complete_replay, "field 'my_ly_complete_replay'", LinearLayout.class);
        viewMyLyCompleteReplay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.progress_rel = Utils.findRequiredViewAsType(source, R.id.progress_rel, "field 'progress_rel'", RelativeLayout.class);
        target.control_layout_bg = Utils.findRequiredViewAsType(source, R.id.control_layout_bg, "field 'control_layout_bg'", RelativeLayout.class);
        // The id my_progress is bound to the field progress as a SeekBar.
        target.progress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'progress'", SeekBar.class);
        target.my_thub = Utils.findRequiredViewAsType(source, R.id.my_thub, "field 'my_thub'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.my_ly_playerror_notice, "field 'my_ly_playerror_notice' and method 'onClick'");
        target.my_ly_playerror_notice = Utils.castView(view, R.id.my_ly_playerror_notice, "field 'my_ly_playerror_notice'", LinearLayout.class);
        viewMyLyPlayerrorNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to the end of the constructor, five views only get a listener and no activity
        // field. The description says just "method 'onClick'", and the view is kept only in this
        // binding so it can be detached.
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
        view = Utils.findRequiredView(source, R.id.iv_share_wechat_circle, "method 'onClick'");
        viewIvShareWechatCircle = view;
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
        // The last lookup. Once it succeeds, all the activity's bound fields and all twenty-two
        // listener fields are set.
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
     * Releases the binding. A second call throws IllegalStateException, because the first call
     * clears target.
     */
    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the rest of the method can
        // still reach the activity after this.target becomes null.
        VideoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing before the field resets means any later call sees null and throws, even if the
        // first call has not finished.
        this.target = null;

        // Nulls every view field that the constructor assigned on the activity. The five
        // listener-only views have no field here.
        target.iv_deepreading_share = null;
        target.rl_ad = null;
        target.iv_ad = null;
        target.rl_nodata = null;
        target.rv_allislook = null;
        target.rl_allislook = null;
        target.rv_more_recommend = null;
        target.rl_more_recommend = null;
        target.ly_gotocolumn = null;
        target.tv_popular_column_name = null;
        target.tv_issub = null;
        target.sl_layout = null;
        target.video_texture_view_layout = null;
        target.video_texture_view = null;
        target.tvTime = null;
        target.iv_share_zan = null;
        target.my_fullscreen = null;
        target.rel_share_zan = null;
        target.tvZan = null;
        target.tvShareZan = null;
        target.tvComment = null;
        target.tvShare = null;
        target.mTvPersonInfo = null;
        target.mVideoPlayer = null;
        target.mTvTitle = null;
        target.mTvAllComments = null;
        target.iv_exband = null;
        target.scroll = null;
        target.my_loading = null;
        target.rvCommentHot = null;
        target.tvHotcomment = null;
        target.tv_lastcomment = null;
        target.rv_comment_last = null;
        target.iv_back = null;
        target.ll_right_container = null;
        target.expand_text_view = null;
        target.ly_data_err = null;
        target.ly_data_neterr = null;
        target.control_layout = null;
        target.video_player_view_layout = null;
        target.my_total_time = null;
        target.my_ly_complete_replay = null;
        target.progress_rel = null;
        target.control_layout_bg = null;
        target.progress = null;
        target.my_thub = null;
        target.my_ly_playerror_notice = null;

        // Removes each listener, which drops the captured activity reference held by the view,
        // then nulls the binding's own field. These calls would throw NullPointerException if the
        // constructor had not finished assigning every field.
        viewIvDeepreadingShare.setOnClickListener(null);
        viewIvDeepreadingShare = null;
        viewIvAd.setOnClickListener(null);
        viewIvAd = null;
        viewTvPopularColumnName.setOnClickListener(null);
        viewTvPopularColumnName = null;
        viewTvIssub.setOnClickListener(null);
        viewTvIssub = null;
        viewMyFullscreen.setOnClickListener(null);
        viewMyFullscreen = null;
        viewRelShareZan.setOnClickListener(null);
        viewRelShareZan = null;
        viewTvZan.setOnClickListener(null);
        viewTvZan = null;
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvVideoDetailTitle.setOnClickListener(null);
        viewTvVideoDetailTitle = null;
        viewTvAllComments.setOnClickListener(null);
        viewTvAllComments = null;
        viewIvExband.setOnClickListener(null);
        viewIvExband = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlRightContainer.setOnClickListener(null);
        viewLlRightContainer = null;
        viewControlLayout.setOnClickListener(null);
        viewControlLayout = null;
        viewMyLyCompleteReplay.setOnClickListener(null);
        viewMyLyCompleteReplay = null;
        viewMyLyPlayerrorNotice.setOnClickListener(null);
        viewMyLyPlayerrorNotice = null;
        viewIvShareSina.setOnClickListener(null);
        viewIvShareSina = null;
        viewIvShareWechat.setOnClickListener(null);
        viewIvShareWechat = null;
        viewIvShareWechatCircle.setOnClickListener(null);
        viewIvShareWechatCircle = null;
        viewIvNodataLeft.setOnClickListener(null);
        viewIvNodataLeft = null;
        // After this pass, neither the binding nor the views hold any reference to the activity
        // through this code.
        viewTvWriteComment.setOnClickListener(null);
        viewTvWriteComment = null;
    }
}
