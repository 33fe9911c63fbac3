/*
 * Connects a LiveDetailActivity to the views of its inflated layout. The constructor looks up each
 * view by resource id under the given root, casts it to the declared widget type and stores it in
 * a field of the activity. On eighteen of those views it installs a click listener that forwards
 * to the activity's single onClick(View) method, and it keeps those same views in its own fields
 * so unbind() can later detach the listeners. unbind() clears both the activity's view fields and
 * those private references, and it must follow the constructor exactly once, since a second call
 * throws. Because every click reaches the same handler, the activity has to tell taps apart by the
 * view it receives, for example by its id.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.ui.video.aliyun.widget.VodPlayerLayout;
import com.garlenia.bjnews.widget.ScaleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements the ButterKnife Unbinder contract, so the caller holds one handle whose unbind()
 * undoes everything the constructor assigned and attached.
 */
public class LiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats a null value here as proof that
     * it already ran.
     */
    private LiveDetailActivity target;

    /**
     * Each of these references a view that received a click listener, kept only so unbind() can
     * call setOnClickListener(null) on it. Seven of them, from viewTvWritecommentLiving onward,
     * have no matching field on the activity, so these fields are the only references this object
     * holds to those views.
     */
    private View viewIvDeepreadingShare;
    private View viewIvAd;
    private View viewTvPopularColumnName;
    private View viewTvIssub;
    private View viewRelShareZan;
    private View viewTvZan;
    private View viewTvComment;
    private View viewTvShare;
    private View viewTvAllComments;
    private View viewIvOrder;
    private View viewIvBack;
    private View viewTvWritecommentLiving;
    private View viewTvShareLiving;
    private View viewIvShareSina;
    private View viewIvShareWechat;
    private View viewIvShareWechatCircle;
    private View viewIvNodataLeft;
    private View viewTvWriteComment;

    /**
     * Must run after a layout containing every id below has been inflated under source, because
     * each lookup is required. A missing id or a view of another class throws
     * IllegalStateException, whose message includes the description string. Lookups run top to
     * bottom with no rollback, so a failure midway leaves earlier activity fields assigned and
     * earlier listeners attached. target is final so the anonymous listeners can capture it.
     */
    public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
        // Stored for unbind(); the listeners below call the captured parameter rather than this
        // field, so nulling the field alone would not stop them.
        this.target = target;

        // Reused scratch variable. For clickable views the untyped lookup is kept here, so the
        // same instance can be cast into the activity field, saved for unbind(), and given a
        // listener.
        View view;
        // The description string only feeds the error message when the lookup or cast fails; it
        // plays no part in which view is found, which is decided by the id alone.
        view = Utils.findRequiredView(source, R.id.iv_deepreading_share, "field 'iv_deepreading_share' and method 'onClick'");
        target.iv_deepreading_share = Utils.castView(view, R.id.iv_deepreading_share, "field 'iv_deepreading_share'", ImageView.class);
        viewIvDeepreadingShare = view;
        // The debouncing listener drops a click that arrives before it has re-enabled itself, so a
        // fast double tap yields one onClick call instead of two. Its enabled flag is shared by
        // all such listeners, so a tap on another bound view in that same window is dropped as
        // well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click binding go through findRequiredViewAsType, which does lookup and
        // cast in one call and keeps no private copy, so unbind() only has to null the activity
        // field.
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
        // rl_more_recommend is cast to LinearLayout despite its prefix; the class here must match
        // the view class in the layout, or construction throws.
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
        // Field names do not always follow ids: tv_time goes to tvTime, and later tv_comment goes
        // to tvComment, rv_comment to rvCommentHot and tv_desc to expand_text_view, so trace a
        // view by its R.id rather than by its field name.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_share_zan, "field 'rel_share_zan' and method 'onClick'");
        // No cast is applied, so the activity field receives a plain View and the layout may use
        // any view class for this id.
        target.rel_share_zan = view;
        viewRelShareZan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_share_zan = Utils.findRequiredViewAsType(source, R.id.iv_share_zan, "field 'iv_share_zan'", ImageView.class);
        target.tvShareZan = Utils.findRequiredViewAsType(source, R.id.tv_share_zan, "field 'tvShareZan'", TextView.class);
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
        target.mTvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
        target.progress_rel = Utils.findRequiredViewAsType(source, R.id.progress_rel, "field 'progress_rel'", RelativeLayout.class);
        target.my_progress = Utils.findRequiredViewAsType(source, R.id.my_progress, "field 'my_progress'", SeekBar.class);
        // The player-related views (vod_player_layout, the player view and the texture view) are
        // only located and stored; this binding attaches nothing to them.
        target.vod_player_layout = Utils.findRequiredViewAsType(source, R.id.vod_player_layout, "field 'vod_player_layout'", VodPlayerLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player_view, "field 'mVideoPlayer'", AliyunVodPlayerView.class);
        target.mTextureView = Utils.findRequiredViewAsType(source, R.id.video_texture_view, "field 'mTextureView'", ListTextureView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_detail_title, "field 'mTvTitle'", TextView.class);
        // One lookup both fills mTvAllComments and supplies the view for viewTvAllComments and the
        // listener, so all three refer to the same instance.
        view = Utils.findRequiredView(source, R.id.tv_all_comments, "field 'mTvAllComments' and method 'onClick'");
        target.mTvAllComments = Utils.castView(view, R.id.tv_all_comments, "field 'mTvAllComments'", TextView.class);
        viewTvAllComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvCommentHot = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvCommentHot'", RecyclerView.class);
        target.tvHotcomment = Utils.findRequiredViewAsType(source, R.id.tv_hotcomment, "field 'tvHotcomment'", TextView.class);
        target.tv_lastcomment = Utils.findRequiredViewAsType(source, R.id.tv_lastcomment, "field 'tv_lastcomment'", TextView.class);
        target.rv_comment_last = Utils.findRequiredViewAsType(source, R.id.rv_comment_last, "field 'rv_comment_last'", RecyclerView.class);
        target.iv_headiamge = Utils.findRequiredViewAsType(source, R.id.iv_headiamge, "field 'iv_headiamge'", ImageView.class);
        target.ly_comment = Utils.findRequiredViewAsType(source, R.id.ly_comment, "field 'ly_comment'", LinearLayout.class);
        target.ly_bottom_normal = Utils.findRequiredViewAsType(source, R.id.ly_bottom_normal, "field 'ly_bottom_normal'", LinearLayout.class);
        target.ly_bottom_living = Utils.findRequiredViewAsType(source, R.id.ly_bottom_living, "field 'ly_bottom_living'", LinearLayout.class);
        target.video_texture_view_layout = Utils.findRequiredViewAsType(source, R.id.video_texture_view_layout, "field 'video_texture_view_layout'", RelativeLayout.class);
        target.video_player_view_layout = Utils.findRequiredViewAsType(source, R.id.video_player_view_layout, "field 'video_player_view_layout'", RelativeLayout.class);
        // Like rel_share_zan, stored as a plain View with no cast, so any view class is accepted
        // for layout_bottom.
        target.layout_bottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.sl_layout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'sl_layout'", ScaleLayout.class);
        target.ly_all_show_liveingaction = Utils.findRequiredViewAsType(source, R.id.ly_all_show_liveingaction, "field 'ly_all_show_liveingaction'", LinearLayout.class);
        // The indicator and the ViewPager are bound next to each other but are not linked to each
        // other by this binding.
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.vp_liveingaction = Utils.findRequiredViewAsType(source, R.id.vp_liveingaction, "field 'vp_liveingaction'", ViewPager.class);
        target.rv_open_graph_text = Utils.findRequiredViewAsType(source, R.id.rv_open_graph_text, "field 'rv_open_graph_text'", RecyclerView.class);
        target.ly_open_graph_text = Utils.findRequiredViewAsType(source, R.id.ly_open_graph_text, "field 'ly_open_graph_text'", LinearLayout.class);
        target.rv_open_comment_area = Utils.findRequiredViewAsType(source, R.id.rv_open_comment_area, "field 'rv_open_comment_area'", RecyclerView.class);
        target.ly_open_comment_area = Utils.findRequiredViewAsType(source, R.id.ly_open_comment_area, "field 'ly_open_comment_area'", LinearLayout.class);
        target.ly_liveing_cameralens = Utils.findRequiredViewAsType(source, R.id.ly_liveing_cameralens, "field 'ly_liveing_cameralens'", LinearLayout.class);
        target.rv_liveing_cameralens = Utils.findRequiredViewAsType(source, R.id.rv_liveing_cameralens, "field 'rv_liveing_cameralens'", RecyclerView.class);
        target.ly_order = Utils.findRequiredViewAsType(source, R.id.ly_order, "field 'ly_order'", LinearLayout.class);
        target.tv_orderinfo = Utils.findRequiredViewAsType(source, R.id.tv_orderinfo, "field 'tv_orderinfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_order, "field 'iv_order' and method 'onClick'");
        target.iv_order = Utils.castView(view, R.id.iv_order, "field 'iv_order'", ImageView.class);
        viewIvOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // iv_back goes through the same onClick as every other button; this binding gives it no
        // back-navigation behaviour of its own.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_desc is stored as a plain TextView in expand_text_view, and iv_exband gets no
        // listener, so no expand or collapse toggle is wired up here.
        target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'expand_text_view'", TextView.class);
        target.iv_exband = Utils.findRequiredViewAsType(source, R.id.iv_exband, "field 'iv_exband'", ImageView.class);
        target.ly_data_err = Utils.findRequiredViewAsType(source, R.id.ly_data_err, "field 'ly_data_err'", LinearLayout.class);
        target.ly_data_neterr = Utils.findRequiredViewAsType(source, R.id.ly_data_neterr, "field 'ly_data_neterr'", LinearLayout.class);
        target.ly_needshow = Utils.findRequiredViewAsType(source, R.id.ly_needshow, "field 'ly_needshow'", LinearLayout.class);
        // Both refresh layouts are bound only as fields; no refresh or load callbacks are
        // registered on them here.
        target.srl_refresh_open_graph_text = Utils.findRequiredViewAsType(source, R.id.srl_refresh_open_graph_text, "field 'srl_refresh_open_graph_text'", SmartRefreshLayout.class);
        target.srl_refresh_open_comment_area = Utils.findRequiredViewAsType(source, R.id.srl_refresh_open_comment_area, "field 'srl_refresh_open_comment_area'", SmartRefreshLayout.class);
        // From here on the views are bound for clicks only. The description names just the method,
        // no activity field is assigned, and the private field is the sole reference this object
        // keeps to each view.
        view = Utils.findRequiredView(source, R.id.tv_writecomment_living, "method 'onClick'");
        viewTvWritecommentLiving = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_living, "method 'onClick'");
        viewTvShareLiving = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each added clickable view needs its own block like this one, a private field for it, and
        // a matching setOnClickListener(null) and null pair in unbind(). Without that pair the
        // listener, which captures the activity, stays attached.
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
     * Releases the binding. Afterwards the activity's bound view fields are null, so activity code
     * that reads them after this call gets null.
     */
    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the remaining writes, which go
        // through the local reference.
        LiveDetailActivity target = this.target;
        // A null target means unbind() already ran, so a second call fails fast instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field writes, so even if a later statement threw, a repeated call
        // would still be rejected by the check above.
        this.target = null;
        // Every bound activity field is reset, including those that also had listeners, so the
        // activity keeps no view reference that came from this binding. No field is null-checked,
        // because the constructor required all of them.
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
        target.tvTime = null;
        target.rel_share_zan = null;
        target.iv_share_zan = null;
        target.tvShareZan = null;
        target.tvZan = null;
        target.tvComment = null;
        target.tvShare = null;
        target.mTvPersonInfo = null;
        target.progress_rel = null;
        target.my_progress = null;
        target.vod_player_layout = null;
        target.mVideoPlayer = null;
        target.mTextureView = null;
        target.mTvTitle = null;
        target.mTvAllComments = null;
        target.rvCommentHot = null;
        target.tvHotcomment = null;
        target.tv_lastcomment = null;
        target.rv_comment_last = null;
        target.iv_headiamge = null;
        target.ly_comment = null;
        target.ly_bottom_normal = null;
        target.ly_bottom_living = null;
        target.video_texture_view_layout = null;
        target.video_player_view_layout = null;
        target.layout_bottom = null;
        target.sl_layout = null;
        target.ly_all_show_liveingaction = null;
        target.mMagicIndicator = null;
        target.vp_liveingaction = null;
        target.rv_open_graph_text = null;
        target.ly_open_graph_text = null;
        target.rv_open_comment_area = null;
        target.ly_open_comment_area = null;
        target.ly_liveing_cameralens = null;
        target.rv_liveing_cameralens = null;
        target.ly_order = null;
        target.tv_orderinfo = null;
        target.iv_order = null;
        target.iv_back = null;
        target.expand_text_view = null;
        target.iv_exband = null;
        target.ly_data_err = null;
        target.ly_data_neterr = null;
        target.ly_needshow = null;
        target.srl_refresh_open_graph_text = null;
        target.srl_refresh_open_comment_area = null;

        // Listener removal comes after the field clearing and uses the private copies, since the
        // activity fields are already null by now. No null checks are needed, because an instance
        // exists only after the constructor assigned all eighteen. Detaching each listener also
        // drops the reference it holds to the activity.
        viewIvDeepreadingShare.setOnClickListener(null);
        viewIvDeepreadingShare = null;
        viewIvAd.setOnClickListener(null);
        viewIvAd = null;
        viewTvPopularColumnName.setOnClickListener(null);
        viewTvPopularColumnName = null;
        viewTvIssub.setOnClickListener(null);
        viewTvIssub = null;
        viewRelShareZan.setOnClickListener(null);
        viewRelShareZan = null;
        viewTvZan.setOnClickListener(null);
        viewTvZan = null;
        viewTvComment.setOnClickListener(null);
        viewTvComment = null;
        viewTvShare.setOnClickListener(null);
        viewTvShare = null;
        viewTvAllComments.setOnClickListener(null);
        viewTvAllComments = null;
        viewIvOrder.setOnClickListener(null);
        viewIvOrder = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        // The click-only views are cleared the same way; these private fields are the only route
        // from here to their listeners.
        viewTvWritecommentLiving.setOnClickListener(null);
        viewTvWritecommentLiving = null;
        viewTvShareLiving.setOnClickListener(null);
        viewTvShareLiving = null;
        viewIvShareSina.setOnClickListener(null);
        viewIvShareSina = null;
        viewIvShareWechat.setOnClickListener(null);
        viewIvShareWechat = null;
        viewIvShareWechatCircle.setOnClickListener(null);
        viewIvShareWechatCircle = null;
        viewIvNodataLeft.setOnClickListener(null);
        viewIvNodataLeft = null;
        viewTvWriteComment.setOnClickListener(null);
        // After this line the instance holds no references and has no way to bind again; binding
        // the activity a second time needs a new instance.
        viewTvWriteComment = null;
    }
}
