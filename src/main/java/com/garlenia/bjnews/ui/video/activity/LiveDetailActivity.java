/*
 * Detail screen for one live item, loaded by the uuid in its launch extras. When the detail
 * arrives, bindDetail builds the page: a poster with a reservation row for live status "3", and
 * for any other status a player on the shared AudioPlayerManager with a strip of switchable camera
 * lenses. Two open flags in the detail choose the lower layout: a plain comment block, a paged
 * graph-text list, a paged live comment list, or two tabs hosting fragments. A SocketClient pushes
 * pin, unpin, add, edit and delete messages into whichever of these is showing. The praise,
 * subscribe, reservation and share buttons each call ApiStore through RetrofitManager and update
 * only their own views on success. Back, swipe and finish all pass through one result choice,
 * RESULT_OK or 544. The keepPlayingOnPause flag decides whether the next onPause pauses the shared
 * player.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.source.UrlSource;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.DeviceUtils;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.callback.NameListener;
import com.garlenia.bjnews.event.NopasueVideoEvent;
import com.garlenia.bjnews.model.ResultSocketModel;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CameralensListBean;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.DelGraphTextBean;
import com.garlenia.bjnews.model.bean.HandleCommentBean;
import com.garlenia.bjnews.model.bean.HotcolumBean;
import com.garlenia.bjnews.model.bean.NewsDetailBean;
import com.garlenia.bjnews.model.bean.NewsListImgeBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.PicAndWordLiveBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.ShareWatermarkBean;
import com.garlenia.bjnews.adapter.CommentAdapter;
import com.garlenia.bjnews.adapter.FragmentsAdapter;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.adapter.TitleNavigatorAdapter;
import com.garlenia.bjnews.adapter3.CameraLensAdapter;
import com.garlenia.bjnews.adapter3.LiveCommentAdapter;
import com.garlenia.bjnews.adapter3.PicAndWordLiveAdapter;
import com.garlenia.bjnews.adapter3.VideoRecommendAdapter;
import com.garlenia.bjnews.ui.deepreading.activity.DeepReadingShareActivity;
import com.garlenia.bjnews.ui.home.activity.AllPopularColumnActivity;
import com.garlenia.bjnews.ui.home.activity.CommentListActivity;
import com.garlenia.bjnews.ui.home.activity.GraphArticleDetailActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SendCommentActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailActivity;
import com.garlenia.bjnews.ui.home.activity.SpecialDetailThirdActivity;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.b.PlayerConstants;
import com.garlenia.bjnews.ui.video.aliyun.listener.FullScreenListener;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ScreenMode;
import com.garlenia.bjnews.ui.video.aliyun.widget.VodPlayerLayout;
import com.garlenia.bjnews.ui.video.fragment.CommentAreaLiveFragment;
import com.garlenia.bjnews.ui.video.fragment.PicAndWordLiveFragment;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.utils.SocketClient;
import com.garlenia.bjnews.widget.LoadingVideoDialog;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.garlenia.bjnews.widget.ScaleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import lib.common.core.image.ImageLoader;
import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDetailActivity extends BaseActivity implements FullScreenListener {

    /**
     * Vertical list over allIsLookList. Only the status "3" branch of bindDetail fills it, from
     * the detail's boutique list. A tap runs NewsDetailActivity.handleItemClick and then the local
     * handleItemClick, which opens the item and finishes this screen.
     */
    private NewsListAdapter allIsLookAdapter;

    /**
     * Horizontal recommendation strip over recommendList. bindDetail appends the detail's
     * recommend list with addData whenever that list is non-empty, whatever the live status.
     */
    private VideoRecommendAdapter recommendAdapter;

    /**
     * Id taken from the "uuid" extra in getLayoutId. The detail, praise, reservation, comment and
     * page-view requests use it, as do the socket connection, both tab fragments and every
     * comment-editor launch. loadGraphTextList is the one request that sends newsDetail.getUuid()
     * instead.
     */
    private String liveUuid;

    /**
     * Read-only preview lists for the plain comment block. bindDetail appends the detail's hot
     * comments here and the latest comments to lastCommentAdapter. When there are no latest
     * comments, lastCommentAdapter gets the tap-to-comment empty view from addEmptyView.
     */
    private CommentAdapter hotCommentAdapter;

    private CommentAdapter lastCommentAdapter;

    /**
     * Created only by initLiveTabs, which runs when both the comment area and the graph-text list
     * are open. Graph-text socket events of type 3 are forwarded to it. They are skipped while it
     * is still null.
     */
    private PicAndWordLiveFragment picAndWordFragment;

    /**
     * Comment tab of the two-tab layout. It is built with liveUuid and the same shareModel
     * reference that bindDetail fills. Comment socket events of type 3 go to its addComments,
     * prependComments, clearTopComments and removeComments.
     */
    private CommentAreaLiveFragment commentAreaFragment;

    /**
     * 组图文章列表适配器
     */
    private PicAndWordLiveAdapter graphTextAdapter;

    /**
     * Pager adapter for the two live fragments. The fragment list and the title list are passed in
     * the same order: graph text first, comments second.
     */
    private FragmentsAdapter tabPagerAdapter;

    /**
     * Adapter for commentList in the single comment-area layout. Only initCommentArea creates it,
     * so loadLiveComments and the type 2 socket events depend on initCommentArea having run first.
     * bindDetail keeps that order.
     */
    private LiveCommentAdapter commentAdapter;

    /**
     * 镜头列表
     */
    private CameraLensAdapter cameralensAdapter;

    /**
     * Holds the connection most recently opened by initSocketListener. onDestroy disconnects it
     * when it is non-null.
     */
    private SocketClient socketClient;

    /**
     * Bound to R.id.tv_desc under this field name. bindDetail puts the detail's description in it,
     * and the ly_needshow toggle in initData shows or hides it.
     */
    @BindView(R.id.tv_desc)
    TextView expand_text_view;

    /**
     * Not bound by ButterKnife. showLoadingDialog creates it lazily with coverUrl, and
     * dismissLoadingDialog clears it after a dismiss.
     */
    LoadingVideoDialog loadingDialog;

    @BindView(R.id.iv_ad)
    ImageView iv_ad;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;

    @BindView(R.id.iv_exband)
    ImageView iv_exband;

    @BindView(R.id.iv_headiamge)
    ImageView iv_headiamge;

    @BindView(R.id.iv_order)
    ImageView iv_order;

    @BindView(R.id.iv_share_zan)
    ImageView iv_share_zan;

    /**
     * 分享的容器
     */
    @BindView(R.id.layout_bottom)
    View layout_bottom;

    @BindView(R.id.ly_all_show_liveingaction)
    LinearLayout ly_all_show_liveingaction;

    @BindView(R.id.ly_bottom_living)
    LinearLayout ly_bottom_living;

    @BindView(R.id.ly_bottom_normal)
    LinearLayout ly_bottom_normal;

    @BindView(R.id.ly_comment)
    LinearLayout ly_comment;

    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;

    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;

    @BindView(R.id.ly_gotocolumn)
    LinearLayout ly_gotocolumn;

    @BindView(R.id.ly_liveing_cameralens)
    LinearLayout ly_liveing_cameralens;

    @BindView(R.id.ly_needshow)
    LinearLayout ly_needshow;

    @BindView(R.id.ly_open_comment_area)
    LinearLayout ly_open_comment_area;

    @BindView(R.id.ly_open_graph_text)
    LinearLayout ly_open_graph_text;

    @BindView(R.id.ly_order)
    LinearLayout ly_order;

    /**
     * Explanation dialog shown before the storage permission request whenever that permission is
     * currently denied. On a grant it is dismissed. On a refusal it is chained to the
     * PermissionsDialog. Each QQ or share tap that finds the permission denied replaces it with a
     * new one.
     */
    private PermissionDialog permissionDialog;

    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;

    /**
     * 音频播放视图
     */
    @BindView(R.id.video_texture_view)
    ListTextureView mTextureView;

    @BindView(R.id.tv_all_comments)
    TextView mTvAllComments;

    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;

    @BindView(R.id.tv_video_detail_title)
    TextView mTvTitle;

    /**
     * 视频播放视图
     */
    @BindView(R.id.video_player_view)
    AliyunVodPlayerView mVideoPlayer;

    /**
     * Seek bar handed to the player by initPlayer. Its container progress_rel is shown only while
     * updateLiveStatus sees live status "2".
     */
    @BindView(R.id.my_progress)
    SeekBar my_progress;

    /**
     * Container of the seek bar. initPlayer gives it a height, enterFullScreen hides it, and
     * updateLiveStatus decides whether it shows.
     */
    @BindView(R.id.progress_rel)
    RelativeLayout progress_rel;

    @BindView(R.id.rel_share_zan)
    View rel_share_zan;

    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;

    @BindView(R.id.rl_allislook)
    RelativeLayout rl_allislook;

    @BindView(R.id.rl_more_recommend)
    LinearLayout rl_more_recommend;

    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    //热门评论
    @BindView(R.id.rv_comment)
    RecyclerView rvCommentHot;

    @BindView(R.id.rv_allislook)
    RecyclerView rv_allislook;

    //最新评论
    @BindView(R.id.rv_comment_last)
    RecyclerView rv_comment_last;

    @BindView(R.id.rv_liveing_cameralens)
    RecyclerView rv_liveing_cameralens;

    @BindView(R.id.rv_more_recommend)
    RecyclerView rv_more_recommend;

    @BindView(R.id.rv_open_comment_area)
    RecyclerView rv_open_comment_area;

    @BindView(R.id.rv_open_graph_text)
    RecyclerView rv_open_graph_text;

    /**
     * Wraps the player area. setScale(0.56f) is used for the normal video layout. setScale(-1) is
     * used in full screen and for the audio-only lens.
     */
    @BindView(R.id.sl_layout)
    ScaleLayout sl_layout;

    @BindView(R.id.srl_refresh_open_comment_area)
    SmartRefreshLayout srl_refresh_open_comment_area;

    @BindView(R.id.srl_refresh_open_graph_text)
    SmartRefreshLayout srl_refresh_open_graph_text;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_hotcomment)
    TextView tvHotcomment;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_share_zan)
    TextView tvShareZan;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_zan)
    TextView tvZan;

    @BindView(R.id.tv_issub)
    TextView tv_issub;

    @BindView(R.id.tv_lastcomment)
    TextView tv_lastcomment;

    @BindView(R.id.tv_orderinfo)
    TextView tv_orderinfo;

    @BindView(R.id.tv_popular_column_name)
    TextView tv_popular_column_name;

    @BindView(R.id.video_player_view_layout)
    RelativeLayout video_player_view_layout;

    @BindView(R.id.video_texture_view_layout)
    RelativeLayout video_texture_view_layout;

    /**
     * Player container. It is shown for stream and video content, and hidden in favour of
     * iv_headiamge for status "3" pages and audio-only lenses.
     */
    @BindView(R.id.vod_player_layout)
    VodPlayerLayout vod_player_layout;

    @BindView(R.id.vp_liveingaction)
    ViewPager vp_liveingaction;

    /**
     * Set from the "isFromDeepReading" extra in initData. When true, initData reads
     * deepReadingBean from "mDeepReadingBean" and shows the deep-reading share icon.
     */
    private boolean isFromDeepReading = false;

    /**
     * Starts as an empty bean and is replaced by the extra only when isFromDeepReading is true.
     * The iv_deepreading_share handler checks it for null before passing it on.
     */
    private DeepReadingBean deepReadingBean = new DeepReadingBean();

    /**
     * Items for the status "3" list. NewsListAdapter renders them, and the click handler reads
     * them back by position.
     */
    private List<MultiItemEntity> allIsLookList = new ArrayList<>();

    /**
     * 推荐列表
     */
    private List<NewsListInfoBean> recommendList = new ArrayList<>();

    /**
     * One share model reused by every share path. bindDetail fills title, description and URL, and
     * for status "1" or "2" it also fills image and share type. tv_share and tv_share_living
     * overwrite the image just before showing the popup. shareTo reads URL, title, description and
     * share type from it. LiveCommentAdapter and the comment fragment receive this same reference.
     */
    ShareModel shareModel = new ShareModel();
    /**
     * Share popup used by tv_share and tv_share_living. It is shown with shareModel after the
     * image has been set for the current live status.
     */
    SharePopupHelper shareHelper = new SharePopupHelper();

    /**
     * Starts as an empty bean, so the newsDetail != null checks in onClick pass even before
     * loading. loadDetail replaces it with the server detail on success. shareTo, toggleSubscribe
     * and the share handlers read its cover, status and column list.
     */
    private NewsDetailBean newsDetail = new NewsDetailBean();

    /**
     * The initial "2" is overwritten in getLayoutId by the "type" extra, which defaults to "6"
     * when the key is absent. It is sent with the detail and praise requests.
     */
    private String liveType = "2";

    /**
     * Backing lists for the hot and latest comment previews. bindDetail only ever appends to them.
     */
    private List<CommentListBean> hotComments = new ArrayList<>();
    private List<CommentListBean> lastComments = new ArrayList<>();

    /**
     * Read from the "isSurfaceToPaly" extra. When true, bindDetail skips softRelease and calls
     * refreshViewState instead of playCurrentVideo. When false, it releases the shared player and
     * starts the new stream.
     */
    private boolean isSurfaceToPlay = false;

    /**
     * 组图文章列表数据集合
     */
    private List<PicAndWordLiveBean> graphTextList = new ArrayList<>();

    /**
     * Backing list for the single comment area. loadLiveComments pages into it. Type 2 socket
     * events insert into it, unpin and remove entries, and re-sort it.
     */
    private List<CommentListBean> commentList = new ArrayList<>();

    /**
     * 视频镜头列表数据集合
     */
    private List<CameralensListBean> cameralensList = new ArrayList<>();

    /**
     * 当前选中的镜头
     */
    private CameralensListBean currentCameralens = new CameralensListBean();

    /**
     * True means onPause pauses the shared player. onResume sets it back to true every time. The
     * comment-editor launches, the empty view and NopasueVideoEvent clear it. closePlayerAndExit
     * and onSwipeBackLayoutExecuted set it to match the result they choose.
     */
    private boolean keepPlayingOnPause = true;

    // 是否是从列表进入的播放
    private boolean fromList = false;

    /**
     * Value of the "COVER_URL" extra, empty when absent. It is used only to construct the loading
     * dialog.
     */
    private String coverUrl = "";

    /**
     * Whether the description under ly_needshow is open. It flips on every tap and selects which
     * rotation rotateExpandIcon plays.
     */
    private boolean isExpanded = false;

    /**
     * 评论区列表分页请求
     */
    private int commentPage = 1;

    /**
     * 组图文章列表分页请求
     */
    private int graphTextPage = 1;

    /**
     * Callback for every ShareAction that shareTo starts. Cancel, error and result each dismiss
     * the progress dialog shown during the watermark request, and only an error adds a failure
     * toast. onActivityResult forwards results to UMShareAPI, which is how these callbacks are
     * reached after the share screen returns.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissProgressDialog();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissProgressDialog();
            ToastUtils.showLongToastRes(R.string.s_share_fail);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissProgressDialog();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Exit path shared by back, the back and no-data buttons, and every finish() call. In full
     * screen it only switches the player back to small, and the screen stays open. Otherwise it
     * chooses the result, removes the player's child views and calls super.finish(), which does
     * not re-enter the overridden finish().
     */
    private void closePlayerAndExit() {
        if (AudioPlayerManager.getInstance().isFullScreen(mVideoPlayer)) {
            mVideoPlayer.switchScreenMode(ScreenMode.Small, mVideoPlayer.isPortrait());
            return;
        }
        keepPlayingOnPause = false;
        // RESULT_OK is returned only when the screen was opened from a list, the shared player is
        // still playing, and the current lens is the live stream. Every other case returns 544.
        // keepPlayingOnPause is set to match, so the onPause caused by finishing calls pause() only
        // in the 544 case.
        if (fromList && AudioPlayerManager.getInstance().isPlaying() && currentCameralens != null && "4".equals(currentCameralens.getType())) {
            keepPlayingOnPause = false;
            setResult(Activity.RESULT_OK);
        } else {
            keepPlayingOnPause = true;
            setResult(544);
        }
        mVideoPlayer.removeAllViews();
        super.finish();
    }

    /**
     * Fetches page commentPage of live comments for liveUuid. A non-empty page 1 replaces
     * commentList, and later non-empty pages append to it. An empty page 1 clears the list and
     * shows the empty view. An empty later page steps the counter back. Example: commentPage 3
     * returns nothing, so it drops to 2 and no-more-data is set on the refresh layout.
     */
    private void loadLiveComments() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getCommentList(commentPage, liveUuid, "1")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<CommentListBean>>() {
                    @Override
                    public void onSuccess(List<CommentListBean> tListBeans, String msg) {
                        if (tListBeans != null && tListBeans.size() != 0) {
                            if (commentPage == 1) {
                                commentList.clear();
                            }
                            commentList.addAll(tListBeans);
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            if (commentPage == 1) {
                                commentList.clear();
                                showEmptyView(commentAdapter, R.mipmap.video_icon_nocomment, "暂无直播留言");
                                commentAdapter.notifyDataSetChanged();
                            } else {
                                commentPage--;
                            }
                            // The refresh layout is a bound view and is null-checked before each
                            // use. On an empty result it is marked as having no more data, so
                            // load-more stops until that mark changes.
                            if (srl_refresh_open_comment_area != null) {
                                srl_refresh_open_comment_area.setNoMoreData(true);
                                srl_refresh_open_comment_area.finishRefresh();
                            }
                        }
                    }

                    // Completion and failure both end the load-more and refresh states, so the
                    // footer or header stops whichever action started this request.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (srl_refresh_open_comment_area != null) {
                            srl_refresh_open_comment_area.finishLoadMore();
                            srl_refresh_open_comment_area.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        if (srl_refresh_open_comment_area != null) {
                            srl_refresh_open_comment_area.finishLoadMore();
                            srl_refresh_open_comment_area.finishRefresh();
                        }
                    }

                    // Passes the subscription to addDisposable. Every request in this class that
                    // overrides onSubscribe does the same.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * 加载组图文章列表信息
     */
    private void loadGraphTextList() {
        // Pages the graph-text list by newsDetail's uuid, which is set only after loadDetail
        // succeeds; bindDetail calls this from that success path. A non-empty page 1 replaces
        // graphTextList and later pages append. An empty page 1 shows the empty view. An empty
        // later page steps graphTextPage back and sets no-more-data, as in loadLiveComments.
        RetrofitManager.getInstance().createApiService(ApiStore.class).getLiveGroupTextList(newsDetail.getUuid(), graphTextPage)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<List<PicAndWordLiveBean>>() {
                    @Override
                    public void onSuccess(List<PicAndWordLiveBean> tListBeans, String msg) {
                        if (tListBeans != null && tListBeans.size() != 0) {
                            if (graphTextPage == 1) {
                                graphTextList.clear();
                            }
                            graphTextList.addAll(tListBeans);
                            graphTextAdapter.notifyDataSetChanged();
                        } else {
                            if (graphTextPage == 1) {
                                graphTextList.clear();
                                showEmptyView(graphTextAdapter, R.mipmap.video_icon_nocomment, "暂无图文直播");
                                graphTextAdapter.notifyDataSetChanged();
                            } else {
                                graphTextPage--;
                            }
                            if (srl_refresh_open_graph_text != null) {
                                srl_refresh_open_graph_text.setNoMoreData(true);
                                srl_refresh_open_graph_text.finishRefresh();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (srl_refresh_open_graph_text != null) {
                            srl_refresh_open_graph_text.finishLoadMore();
                            srl_refresh_open_graph_text.finishRefresh();
                        }
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if (srl_refresh_open_graph_text != null) {
                            srl_refresh_open_graph_text.finishLoadMore();
                            srl_refresh_open_graph_text.finishRefresh();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * 调用接口获取直播详情
     */
    private void loadDetail() {
        // Shows the cover-backed loading dialog, then requests the detail for liveUuid and
        // liveType. Success hides the no-data layer, closes the dialog, stores the bean in
        // newsDetail and runs bindDetail, which builds the whole page. A failure only closes the
        // dialog and defers to ResultObserver.
        showLoadingDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).getVideoDetailInfo(liveUuid, "" + liveType)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<NewsDetailBean>() {
                    @Override
                    public void onSuccess(NewsDetailBean bean, String msg) {
                        // Reads the bound field into a local, so the null check and the visibility
                        // change use the same reference.
                        RelativeLayout rl_nodata = LiveDetailActivity.this.rl_nodata;
                        if (rl_nodata != null) {
                            rl_nodata.setVisibility(View.GONE);
                        }
                        dismissLoadingDialog();
                        if (bean != null) {
                            newsDetail = bean;
                            bindDetail(newsDetail);
                            // Praise widgets are set after bindDetail returns, so the main praise
                            // button and the share-bar praise button with its label follow
                            // is_praise and bottom_show from this response.
                            NewsDetailActivity.setPraiseState(tvZan, bean.getIs_praise(), bean.getBottom_show());
                            NewsDetailActivity.setSharePraiseState(rel_share_zan, tvShareZan, iv_share_zan, bean.getIs_praise(), bean.getBottom_show());
                            NewsDetailActivity.setPraiseText(tvShareZan, bean.getBottom_show());
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoadingDialog();
                        super.onFailure(e);
                    }

                    @Override
                    public void onResultCode(int code) {
                        // super runs for every result code. Code 404 also shows the no-data layer
                        // with the data-error view and hides the network-error view.
                        super.onResultCode(code);
                        if (code == 404) {
                            rl_nodata.setVisibility(View.VISIBLE);
                            ly_data_err.setVisibility(View.VISIBLE);
                            ly_data_neterr.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * 点赞
     */
    private void praiseDetail() {
        // Sends one praise for liveType and liveUuid. The tv_zan and rel_share_zan handlers only
        // call this while is_praise is not "1". On success both widgets switch to praised and the
        // shown count grows by one. The dialog closes on completion or failure.
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).detailPraise(liveType, liveUuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response tBaseApi, String msg) {
                        try {
                            newsDetail.setIs_praise("1");
                            NewsDetailActivity.setPraiseState(tvZan, newsDetail.getIs_praise(), newsDetail.getBottom_show());
                            NewsDetailActivity.setSharePraiseState(rel_share_zan, tvShareZan, iv_share_zan, newsDetail.getIs_praise(), newsDetail.getBottom_show());
                            // The count is read back from tvZan's text. Example: "12" becomes
                            // "13". If the text is not a number, parsing throws, the exception is
                            // caught, and the praised state set just above stays.
                            int pg = Integer.parseInt(tvZan.getText().toString().trim()) + 1;
                            tvZan.setText("" + pg);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    /**
     * Login is read from the CacheHelper flag "islogined". Without it the method toasts and opens
     * LoginActivity. The request always targets the first entry of newsDetail's column list, and
     * the progress dialog covers it until completion or failure.
     */
    private void toggleSubscribe() {
        if (!CacheHelper.getBoolean("islogined", false)) {
            showToast(R.string.s_please_login_tip);
            startActivity(LoginActivity.class);
            return;
        }
        // is_subscribe "1" means already subscribed, so the request sends "2" to unsubscribe. Any
        // other value sends "1" to subscribe. After success the checked flag, which also writes
        // is_subscribe, and the button style change.
        if (!"1".equals(((HotcolumBean) newsDetail.getColumn_info().get(0)).getIs_subscribe())) {
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .subscribe("" + ((HotcolumBean) newsDetail.getColumn_info().get(0)).getColumn_id(), "1")
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response orginBean, String msg) {
                            showToast("" + msg);
                            ((HotcolumBean) newsDetail.getColumn_info().get(0)).setChecked(true);
                            // The button takes the same text, colour and background that
                            // bindDetail uses for a column whose is_subscribe is "1".
                            tv_issub.setText(getString(R.string.subscribed));
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                            tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            // A failed subscribe is passed to
                            // NewsDetailActivity.handleSubscribeFailure with the detail and the
                            // button. A failed unsubscribe below only closes the dialog.
                            NewsDetailActivity.handleSubscribeFailure(e, newsDetail, tv_issub);
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposable(d);
                        }
                    });
        } else {
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .subscribe("" + ((HotcolumBean) newsDetail.getColumn_info().get(0)).getColumn_id(), "2")
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response bean, String msg) {
                            showToast("" + msg);
                            ((HotcolumBean) newsDetail.getColumn_info().get(0)).setChecked(false);
                            // The button returns to the not-subscribed text, white text colour and
                            // theme background that bindDetail uses for any other is_subscribe
                            // value.
                            tv_issub.setText(getString(R.string.unsubscribed));
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                            tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                        }

                        @Override
                        public void onComplete() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposable(d);
                        }
                    });
        }
    }

    /**
     * Vertical list shown only on status "3" pages. It has a 1 px divider inset 15 dp on both
     * sides. Focus and nested scrolling are turned off, so the surrounding scroll container moves
     * it as part of the page.
     */
    private void initAllIsLookList() {
        allIsLookAdapter = new NewsListAdapter(allIsLookList);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        builder.colorResId(R.color.dividing_line_color_new);
        builder.marginResId(R.dimen.dp_15, R.dimen.dp_15);
        builder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = builder.build();
        rv_allislook.addItemDecoration(divider);
        rv_allislook.setLayoutManager(mLayoutManager2);
        rv_allislook.setAdapter(allIsLookAdapter);
        rv_allislook.setFocusable(false);
        rv_allislook.setNestedScrollingEnabled(false);
        allIsLookAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The shared NewsDetailActivity handler runs first with the position and the
                // adapter. The local handleItemClick then opens the target and finishes this
                // screen.
                MultiItemEntity newsListInfoBean = allIsLookList.get(position);
                NewsDetailActivity.handleItemClick(newsListInfoBean, position, allIsLookAdapter);
                handleItemClick(newsListInfoBean);
            }
        });
    }

    /**
     * Builds the two-tab layout used when both the comment area and graph text are open. Both
     * fragments are created with liveUuid, and the comment fragment also gets shareModel.
     * bindDetail calls initSocketListener(3) just before this, so a message arriving in between
     * finds both fragment fields null and is skipped.
     */
    private void initLiveTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        picAndWordFragment = PicAndWordLiveFragment.newInstance(liveUuid);
        commentAreaFragment = CommentAreaLiveFragment.newInstance(liveUuid, shareModel);
        fragmentList.add(picAndWordFragment);
        fragmentList.add(commentAreaFragment);
        List<String> tabTitlPeList = new ArrayList<>();
        tabTitlPeList.add("图文直播");
        tabTitlPeList.add("直播留言");
        tabPagerAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragmentList, tabTitlPeList);
        vp_liveingaction.setAdapter(tabPagerAdapter);
        initMagicIndicator(tabTitlPeList);
    }

    /**
     * Sets up the single comment-area list on commentList. The divider is 1 px, inset 55 dp on the
     * left and 0 on the right. A tap on an entry opens SendCommentActivity as a reply, passing
     * liveUuid, the entry's comm_uuid as "parentuuid" and its user name.
     */
    private void initCommentArea() {
        commentAdapter = new LiveCommentAdapter(commentList, liveUuid, shareModel);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        builder.colorResId(R.color.color_E7E7E7);
        builder.size(1);
        builder.margin(DensityUtils.dp2px(context, 55.0F), 0);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = builder.build();
        rv_open_comment_area.addItemDecoration(divider);
        rv_open_comment_area.setLayoutManager(mLayoutManager2);
        rv_open_comment_area.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("uuid", liveUuid);
                bundle2.putString("parentuuid", "" + commentList.get(position).getComm_uuid());
                bundle2.putString("username", "" + commentList.get(position).getUser_name());
                startActivity(SendCommentActivity.class, bundle2);
                // The flag is cleared after startActivity and still takes effect, because the
                // lifecycle calls onPause only after this click handler has returned.
                keepPlayingOnPause = false;
            }
        });
        // Load-more advances commentPage before fetching. loadLiveComments steps it back when the
        // page comes back empty.
        srl_refresh_open_comment_area.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                commentPage++;
                loadLiveComments();
            }
        });
    }

    /**
     * Horizontal lens strip with 6 dp white gaps. cameralensList never holds the lens currently
     * playing. The click handler swaps the tapped lens with currentCameralens, so the previous one
     * goes back into the strip.
     */
    private void initCameralensList() {
        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance());
        builder.colorResId(R.color.white);
        builder.size(DensityUtils.dp2px(context, 6.0F));
        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration divider = builder.build();
        rv_liveing_cameralens.addItemDecoration(divider);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        cameralensAdapter = new CameraLensAdapter(cameralensList);
        rv_liveing_cameralens.setLayoutManager(mLayoutManager);
        rv_liveing_cameralens.setAdapter(cameralensAdapter);
        rv_liveing_cameralens.setFocusable(false);
        rv_liveing_cameralens.setNestedScrollingEnabled(false);
        cameralensAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // When the stream (type "4") is current, it is put back at the front, and the
                // tapped lens, now one index further right, is taken out. Example: strip [A,B,C]
                // with current L, tap 1; the insert gives [L,A,B,C], removing index 2 takes B,
                // which leaves strip [L,A,C] with B current.
                if ("4".equals(currentCameralens.getType())) {
                    cameralensList.add(0, currentCameralens);
                    currentCameralens = cameralensList.remove(position + 1);
                    cameralensAdapter.notifyDataSetChanged();
                } else {
                    CameralensListBean tmpcameralens = new CameralensListBean();
                    tmpcameralens = cameralensList.get(position);
                    cameralensList.set(position, currentCameralens);
                    cameralensAdapter.notifyItemChanged(position);
                    currentCameralens = tmpcameralens;
                }
                // A lens with an empty or null video URL leaves the player's source unchanged, and
                // only the layout switch below runs. With a URL, the source type and player type
                // are set before the new source goes to the player.
                if (!TextUtils.isEmpty(currentCameralens.getVideo_url())) {
                    PlayerConstants.sourceType = "localSource";
                    AudioPlayerManager.getInstance().setPlayerType(3);
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(currentCameralens.getVideo_url());
                    VideoSourceInfo videoSourceInfo = new VideoSourceInfo();
                    videoSourceInfo.setCoverUrl(currentCameralens.getImage_url());
                    videoSourceInfo.setSize(currentCameralens.getSize());
                    videoSourceInfo.setHdSource(urlSource);
                    mVideoPlayer.setVideoPlayBean(videoSourceInfo);
                }

                // Layout follows the lens type. "1", "2" and "4" hide the image and show the
                // player at scale 0.56. "3" resets the shared player, sets scale -1, hides the
                // player and shows the lens image with the large placeholder. Any other type keeps
                // the current layout.
                switch (currentCameralens.getType()) {
                    // 视频
                    case "1":
                        iv_headiamge.setVisibility(View.GONE);
                        vod_player_layout.setVisibility(View.VISIBLE);
                        sl_layout.setScale(0.56f);
                        break;
                    // 长视频
                    case "2":
                        iv_headiamge.setVisibility(View.GONE);
                        vod_player_layout.setVisibility(View.VISIBLE);
                        sl_layout.setScale(0.56f);
                        break;
                    // 纯音频
                    case "3":
                        AudioPlayerManager.getInstance().reset();
                        sl_layout.setScale(-1);
                        vod_player_layout.setVisibility(View.GONE);
                        iv_headiamge.setVisibility(View.VISIBLE);
                        ImageLoader.load(context, "" + currentCameralens.getImage_url(), iv_headiamge, new RequestOptions().placeholder(R.mipmap.defult_big));
                        break;
                    // 直播流
                    case "4":
                        sl_layout.setScale(0.56f);
                        iv_headiamge.setVisibility(View.GONE);
                        vod_player_layout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Horizontal recommendation strip with 6 dp white gaps. Focus and nested scrolling are off, as
     * in the other inner lists.
     */
    private void initMoreRecommend() {
        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance());
        builder.colorResId(R.color.white);
        builder.size(DensityUtils.dp2px(context, 6.0F));
        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration divider = builder.build();
        rv_more_recommend.addItemDecoration(divider);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendAdapter = new VideoRecommendAdapter(recommendList);
        rv_more_recommend.setLayoutManager(mLayoutManager);
        rv_more_recommend.setAdapter(recommendAdapter);
        rv_more_recommend.setFocusable(false);
        rv_more_recommend.setNestedScrollingEnabled(false);
        // Recommend type codes: "1" article, "2" video, "4" graph article, "6" another live screen
        // (with type "6"), "3" special (special_type "3" has its own screen), "21" audio, "50" and
        // "101" a web page. This screen finishes after every opened type except "50" and "101".
        // logClick runs for every tap, including unknown types.
        recommendAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The shared player is reset before any navigation, so the opened screen does not
                // pick up this stream. The finish() calls below go through closePlayerAndExit,
                // which sets the result again after this setResult(544).
                AudioPlayerManager.getInstance().reset();
                setResult(544);
                Bundle bundle = new Bundle();
                NewsListInfoBean bean = recommendList.get(position);
                if (bean.getType().equals("1")) {
                    bundle.putString("uuid", bean.getRow().getUuid());
                    startActivity(NewsDetailActivity.class, bundle);
                    finish();
                } else if (bean.getType().equals("2")) {
                    bundle.putString("uuid", bean.getRow().getUuid());
                    // Each branch that passes a cover sends the first cover URL as "COVER_URL",
                    // and only when the row's cover list is non-empty.
                    if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                    }
                    startActivity(VideoDetailActivity.class, bundle);
                    finish();
                } else if (bean.getType().equals("4")) {
                    bundle.putString("uuid", bean.getRow().getUuid());
                    startActivity(GraphArticleDetailActivity.class, bundle);
                    finish();
                } else if (bean.getType().equals("6")) {
                    bundle.putString("uuid", bean.getRow().getUuid());
                    if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                    }
                    bundle.putString("type", "6");
                    startActivity(LiveDetailActivity.class, bundle);
                    finish();
                } else if (bean.getType().equals("3")) {
                    if ("3".equals(bean.getRow().getSpecial_type())) {
                        bundle.putString("uuid", bean.getRow().getUuid());
                        startActivity(SpecialDetailThirdActivity.class, bundle);
                    } else {
                        bundle.putString("uuid", bean.getRow().getUuid());
                        bundle.putString("special_type", bean.getRow().getSpecial_type());
                        startActivity(SpecialDetailActivity.class, bundle);
                    }
                    finish();
                } else if (bean.getType().equals("21")) {
                    bundle.putString("uuid", bean.getRow().getUuid());
                    if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                    }
                    startActivity(AudioDetailActivity.class, bundle);
                    finish();
                } else if (bean.getType().equals("50")) {
                    // ext_data carries the article URL for the web screen. Without ext_data the
                    // tap opens nothing, and only logClick below runs.
                    if (bean.getRow().getExt_data() != null) {
                        ShareModel mShareModel = new ShareModel();
                        mShareModel.setTitle(bean.getRow().getTitle());
                        mShareModel.setDesc("来自示例新闻");
                        mShareModel.setUuid("" + bean.getRow().getUuid());
                        mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                        bundle.putBoolean("ShareAble", true); // 是否需要分享按钮
                        bundle.putSerializable("mShareModel", mShareModel);
                        bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                        startActivity(WebShowActivity.class, bundle);
                    }
                } else if (bean.getType().equals("101")) {
                    if (bean.getRow().getExt_data() != null) {
                        ShareModel mShareModel = new ShareModel();
                        mShareModel.setTitle(bean.getRow().getTitle());
                        mShareModel.setDesc("来自示例新闻");
                        mShareModel.setUuid("" + bean.getRow().getUuid());
                        mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                        bundle.putBoolean("ShareAble", true); // 是否需要分享按钮
                        bundle.putSerializable("mShareModel", mShareModel);
                        bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                        startActivity(WebShowActivity.class, bundle);
                    }
                }
                NewsDetailActivity.logClick(bean.getRow().getUuid());
            }
        });
    }

    /**
     * Sets up the single graph-text list on graphTextList with a 1 px divider and no inset.
     * Load-more advances graphTextPage before fetching, and loadGraphTextList steps it back when
     * the page comes back empty.
     */
    private void initGraphTextArea() {
        graphTextAdapter = new PicAndWordLiveAdapter(graphTextList);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        builder.colorResId(R.color.color_f4f4f4);
        builder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = builder.build();
        rv_open_graph_text.addItemDecoration(divider);
        rv_open_graph_text.setLayoutManager(mLayoutManager2);
        rv_open_graph_text.setAdapter(graphTextAdapter);
        // 加载更多
        srl_refresh_open_graph_text.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                graphTextPage++;
                loadGraphTextList();
            }
        });
    }

    private void initPlayer() {
        // Play tag 4 is the normal-layout value; enterFullScreen sets 5 and exitFullScreen sets 4
        // again. The player reports full-screen changes to this activity, and sound is switched on
        // in the shared manager.
        mVideoPlayer.setPlayTag(4);
        AudioPlayerManager.getInstance().setSoundOn(true);
        mVideoPlayer.setOnFullListener(this);
        mVideoPlayer.showTitleBar(false, 8);
        // The cast applies only to the product, and the 10 dp is added after it. Example: a 1080
        // px wide screen gives (int)(1080 × 0.56) = 604 px, plus 10 dp converted to pixels.
        progress_rel.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth(BaseApp.getInstance()) * 0.56F)
                + DensityUtils.dp2px(BaseApp.getInstance(), 10.0F);
        mVideoPlayer.setVideoDetailSeekBar(my_progress);
    }

    /**
     * Reserves the live item for liveUuid. On success the server message is toasted, and the
     * button takes the same grey, disabled state that bindDetail shows when is_trailer is "1". A
     * failure closes the dialog and leaves the button enabled.
     */
    private void reserveLive() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).liveReservation("" + liveUuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response bean, String msg) {
                        dismissProgressDialog();
                        ToastUtils.showLongToast(msg);
                        //修改成灰色显示
                        iv_order.setImageResource(R.mipmap.live_icon_reservation_normal);
                        iv_order.setEnabled(false);
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }

    private void enterFullScreen() {
        // 全屏播放时修改ui
        iv_back.setVisibility(View.INVISIBLE);
        mVideoPlayer.setPlayTag(5);
        sl_layout.setScale(-1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sl_layout.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        sl_layout.setLayoutParams(params);
        progress_rel.setVisibility(View.INVISIBLE);
        layout_bottom.setVisibility(View.INVISIBLE);
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
    }

    private void exitFullScreen() {
        // 取消全屏时修改ui
        iv_back.setVisibility(View.VISIBLE);
        mVideoPlayer.setPlayTag(4);
        sl_layout.setScale(0.56f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sl_layout.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        sl_layout.setLayoutParams(params);
        updateLiveStatus(newsDetail);
        layout_bottom.setVisibility(View.VISIBLE);
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_SHOW_BAR);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    protected void initSwipeBack() {
        // requestFeature only works before the window content is set, so this override must run
        // before that point. From API 21 it turns on content transitions and uses Explode for both
        // entering and leaving, then continues with the base swipe-back setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.initSwipeBack();
    }

    /**
     * 释放等待弹框
     */
    public void dismissLoadingDialog() {
        // The field is cleared only when the dialog was showing. A hidden dialog is kept and
        // reused by showLoadingDialog with the cover it was built with.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    /**
     * 等待弹框
     */
    public void showLoadingDialog() {
        // Reuses an existing dialog and never shows it twice. The cover it displays comes from the
        // "COVER_URL" extra read in getLayoutId.
        if (loadingDialog == null) {
            loadingDialog = new LoadingVideoDialog(this, coverUrl);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void finish() {
        // Every finish() in this class goes through closePlayerAndExit, including the ones after
        // navigation in handleItemClick and the recommend strip. Only that method reaches
        // super.finish().
        closePlayerAndExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 友盟分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Does not call super. closePlayerAndExit either leaves full screen or finishes with a
        // result.
        closePlayerAndExit();
    }

    @OnClick({R.id.tv_writecomment_living, R.id.tv_share_living, R.id.iv_order, R.id.iv_deepreading_share, R.id.iv_ad,
            R.id.tv_popular_column_name, R.id.iv_share_qq, R.id.iv_share_sina, R.id.iv_share_wechat,
            R.id.iv_nodata_left, R.id.tv_issub, R.id.iv_back, R.id.tv_write_comment, R.id.tv_share,
            R.id.tv_all_comments, R.id.tv_comment, R.id.tv_zan, R.id.rel_share_zan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad:
                // Opens the first advertisement's article URL in WebShowActivity, with a share
                // model built from that row. Every link in the chain must be present; otherwise
                // the tap does nothing.
                if (newsDetail != null && newsDetail.getAdvertisement_list() != null && newsDetail.getAdvertisement_list().size() != 0
                        && newsDetail.getAdvertisement_list().get(0).getRow() != null
                        && newsDetail.getAdvertisement_list().get(0).getRow().getExt_data() != null) {
                    Bundle bundle = new Bundle();
                    ShareModel mShareModel = new ShareModel();
                    mShareModel.setTitle(newsDetail.getAdvertisement_list().get(0).getRow().getTitle());
                    mShareModel.setDesc("来自示例新闻");
                    mShareModel.setUuid("" + newsDetail.getAdvertisement_list().get(0).getRow().getUuid());
                    mShareModel.setUrl("" + newsDetail.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url());
                    bundle.putBoolean("ShareAble", true); // 是否需要分享按钮
                    bundle.putSerializable("mShareModel", mShareModel);
                    bundle.putString("url", newsDetail.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                break;
            case R.id.iv_back:
                closePlayerAndExit();
                break;
            case R.id.iv_deepreading_share:
                if (deepReadingBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mDeepReadingBean", deepReadingBean);
                    startActivity(DeepReadingShareActivity.class, bundle);
                }
                break;
            case R.id.iv_nodata_left:
                closePlayerAndExit();
                break;
            case R.id.iv_order:
                reserveLive();
                break;
            case R.id.iv_share_qq:
                // QQ sharing is the one share target that asks for storage permission first. A
                // denied permission shows PermissionDialog as an explanation, then RxPermissions
                // requests it. Only a grant with a valid shareModel reaches shareTo. A refusal
                // shows PermissionsDialog chained to the explanation dialog.
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showLongToast("尚未安装QQ,安装后可分享");
                    return;
                }
                if (newsDetail == null) {
                    return;
                }
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    permissionDialog = new PermissionDialog(LiveDetailActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    permissionDialog.show();
                }
                new com.luck.picture.lib.permissions.RxPermissions(this).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                                    ToastUtils.showLongToast("分享内容不能为空");
                                    return;
                                }
                                shareTo(SHARE_MEDIA.QQ);
                            } else {
                                PermissionsDialog dialog = new PermissionsDialog(this);
                                dialog.setTipsResId(R.string.permissions_remind_share);
                                dialog.show();
                                dialog.setChainedDialog(permissionDialog);
                            }
                        });
                break;
            case R.id.iv_share_sina:
                // The SINA and WEIXIN targets skip the permission step and call shareTo once
                // newsDetail is set and shareModel passes isShareModelValid.
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showLongToast("尚未安装微博,安装后可分享");
                    return;
                }
                if (newsDetail == null) {
                    return;
                }
                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    return;
                }
                shareTo(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_share_wechat:
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLongToast("尚未安装微信,安装后可分享");
                    return;
                }
                if (newsDetail == null) {
                    return;
                }
                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    return;
                }
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_wechat_circle:
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLongToast("尚未安装微信,安装后可分享");
                    return;
                }
                if (newsDetail == null) {
                    return;
                }
                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    return;
                }
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.rel_share_zan:
                if (newsDetail != null) {
                    // is_praise "1" blocks a second praise. The tip text is chosen by bottom_show.
                    if ("1".equals(newsDetail.getIs_praise())) {
                        ToastUtils.showLongToast(NewsDetailActivity.praiseTip(newsDetail.getBottom_show()));
                        return;
                    }
                    praiseDetail();
                }
                break;
            case R.id.tv_all_comments: {
                // Both comment counters open the full comment list for liveUuid.
                Bundle bundle = new Bundle();
                bundle.putString("uuid", liveUuid);
                startActivity(CommentListActivity.class, bundle);
                break;
            }
            case R.id.tv_comment: {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", liveUuid);
                startActivity(CommentListActivity.class, bundle);
                break;
            }
            case R.id.tv_issub:
                toggleSubscribe();
                break;
            case R.id.tv_popular_column_name: {
                Bundle bundle1 = new Bundle();
                // Passes the first column entry, the same entry bindDetail shows when it makes
                // ly_gotocolumn visible.
                bundle1.putSerializable("mHotcolumBean", (Serializable) newsDetail.getColumn_info().get(0));
                startActivity(AllPopularColumnActivity.class, bundle1);
                break;
            }
            case R.id.tv_share:
                if (newsDetail != null) {
                    // Same permission flow as the QQ share. After a grant, the share page view is
                    // logged on the io scheduler for both subscribe and observe, so its empty
                    // callback never touches views.
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        permissionDialog = new PermissionDialog(LiveDetailActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                        permissionDialog.show();
                    }
                    new com.luck.picture.lib.permissions.RxPermissions(this).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    if (permissionDialog != null) {
                                        permissionDialog.dismiss();
                                    }
                                    RetrofitManager.getInstance().createApiService(ApiStore.class)
                                            .pv("bjnews", "share", "article_detail", "android", "" + liveUuid)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new ResultObserver<Response>() {
                                                @Override
                                                public void onSuccess(Response bean, String msg) {
                                                }
                                            });
                                    // Status "3" shows the popup with an empty image. Other
                                    // statuses ask share_watermark for a share image built from
                                    // the Base64 cover and show the popup with the returned URL.
                                    // If that request fails, they fall back to the raw cover URL.
                                    if ("3".equals(newsDetail.getLive_status())) {
                                        shareModel.setImage("");
                                        shareHelper.show(context, shareModel);
                                    } else {
                                        String img = newsDetail.getCover();
                                        // Base64.DEFAULT wraps output into lines of 76 characters
                                        // and ends it with a newline. That exact string is sent as
                                        // the image parameter.
                                        String image_url = Base64.encodeToString(img.getBytes(), Base64.DEFAULT);
                                        showProgressDialog();
                                        RetrofitManager.getInstance().createApiService(ApiStore.class)
                                                .share_watermark(image_url, "6", "" + newsDetail.getLive_status())
                                                .compose(RxSchedulers.ioToMainThread())
                                                .subscribe(new ResultObserver<ShareWatermarkBean>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        super.onSubscribe(d);
                                                        addDisposable(d);
                                                    }

                                                    @Override
                                                    public void onSuccess(ShareWatermarkBean bean, String msg) {
                                                        shareModel.setImage(bean.getShare_logo_url());
                                                        shareHelper.show(context, shareModel);
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        dismissProgressDialog();
                                                    }

                                                    @Override
                                                    public void onFailure(ApiException e) {
                                                        shareModel.setImage(img);
                                                        shareHelper.show(context, shareModel);
                                                    }
                                                });
                                    }
                                } else {
                                    PermissionsDialog dialog = new PermissionsDialog(this);
                                    dialog.setTipsResId(R.string.permissions_remind_update);
                                    dialog.show();
                                    dialog.setChainedDialog(permissionDialog);
                                }
                            });
                }
                break;
            case R.id.tv_share_living:
                // Same flow as tv_share. The differences are that the page-view request is
                // registered with addDisposable and that a refusal uses the share-permission tip.
                if (newsDetail != null) {
                    if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        permissionDialog = new PermissionDialog(LiveDetailActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                        permissionDialog.show();
                    }
                    new com.luck.picture.lib.permissions.RxPermissions(this).request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                            .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    if (permissionDialog != null) {
                                        permissionDialog.dismiss();
                                    }
                                    RetrofitManager.getInstance().createApiService(ApiStore.class)
                                            .pv("bjnews", "share", "article_detail", "android", "" + liveUuid)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .subscribe(new ResultObserver<Response>() {
                                                @Override
                                                public void onSuccess(Response bean, String msg) {
                                                }

                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    super.onSubscribe(d);
                                                    addDisposable(d);
                                                }
                                            });
                                    if ("3".equals(newsDetail.getLive_status())) {
                                        shareModel.setImage("");
                                        shareHelper.show(context, shareModel);
                                    } else {
                                        String img = newsDetail.getCover();
                                        String image_url = Base64.encodeToString(img.getBytes(), Base64.DEFAULT);
                                        showProgressDialog();
                                        RetrofitManager.getInstance().createApiService(ApiStore.class)
                                                .share_watermark(image_url, "6", "" + newsDetail.getLive_status())
                                                .compose(RxSchedulers.ioToMainThread())
                                                .subscribe(new ResultObserver<ShareWatermarkBean>() {
                                                    @Override
                                                    public void onSubscribe(Disposable d) {
                                                        super.onSubscribe(d);
                                                        addDisposable(d);
                                                    }

                                                    @Override
                                                    public void onSuccess(ShareWatermarkBean bean, String msg) {
                                                        shareModel.setImage(bean.getShare_logo_url());
                                                        shareHelper.show(context, shareModel);
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        dismissProgressDialog();
                                                    }

                                                    @Override
                                                    public void onFailure(ApiException e) {
                                                        shareModel.setImage(img);
                                                        shareHelper.show(context, shareModel);
                                                    }
                                                });
                                    }
                                } else {
                                    PermissionsDialog dialog = new PermissionsDialog(this);
                                    dialog.setTipsResId(R.string.permissions_remind_share);
                                    dialog.show();
                                    dialog.setChainedDialog(permissionDialog);
                                }
                            });
                }
                break;
            case R.id.tv_write_comment: {
                // Both write-comment buttons open SendCommentActivity for liveUuid without a
                // parent, which makes it a top-level comment.
                keepPlayingOnPause = false;
                Bundle bundle2 = new Bundle();
                bundle2.putString("uuid", liveUuid);
                startActivity(SendCommentActivity.class, bundle2);
                break;
            }
            case R.id.tv_writecomment_living: {
                keepPlayingOnPause = false;
                Bundle bundle5 = new Bundle();
                bundle5.putString("uuid", liveUuid);
                startActivity(SendCommentActivity.class, bundle5);
                break;
            }
            case R.id.tv_zan:
                if (newsDetail != null) {
                    if ("1".equals(newsDetail.getIs_praise())) {
                        ToastUtils.showLongToast(NewsDetailActivity.praiseTip(newsDetail.getBottom_show()));
                        return;
                    }
                    praiseDetail();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation is refreshed here, from onResume and from window focus changes.
        super.onConfigurationChanged(newConfig);
        refreshScreenOrientation();
    }

    /**
     * The unregister pairs with the register in initData. softRelease on the shared manager runs
     * only when this screen was not opened from a list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (socketClient != null) {
            // The socket is closed before the player is released. The player view is then set to
            // null, which onResume checks before using it. softRelease on the shared manager
            // follows only when this screen was not opened from a list.
            socketClient.disconnect();
        }
        // 释放播放器
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        if (!fromList) {
            AudioPlayerManager.getInstance().softRelease();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNopasueVideoEvent(NopasueVideoEvent nopasueVideoEvent) {
        // Delivered on the main thread, so it is ordered with the lifecycle callbacks. The flag
        // stays false until the next onResume sets it again.
        keepPlayingOnPause = false;
    }

    /**
     * When keepPlayingOnPause is true, the shared player is paused here. Opening the comment
     * editor, replying, the empty comment view and NopasueVideoEvent all clear the flag, so that
     * one pause skips pause().
     */
    @Override
    protected void onPause() {
        // VideoDetailActivity.setFlag(true) runs on every pause, whether or not the player was
        // paused.
        if (keepPlayingOnPause) {
            AudioPlayerManager.getInstance().pause();
        }
        VideoDetailActivity.setFlag(true);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Resetting the flag first means a clear made before leaving lasts for exactly one pause.
        // Auto play and the player's view refresh happen only while mVideoPlayer has not been
        // released.
        keepPlayingOnPause = true;
        refreshScreenOrientation();
        if (mVideoPlayer != null) {
            AudioPlayerManager.getInstance().setAutoPlay(true);
            mVideoPlayer.onConfigurationChanged();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        refreshScreenOrientation();
    }

    /**
     * 监听直播的socket消息
     *
     * @param type 1：直播中的组图文章列表 2：直播中的评论区 3：组图文章和评论区标签页
     */
    private void initSocketListener(int type) {
        // Connects for liveUuid. The callback's first argument names the event, and the second is
        // parsed with Gson into a ResultSocketModel whose data type depends on that event.
        // Graph-text events act only for types 1 and 3, and comment events only for types 2 and 3.
        // Any other pairing of type and event changes nothing.
        socketClient = new SocketClient();
        socketClient.connect(liveUuid, new NameListener() {
            @Override
            public void onNameChanged(String oldName, String newName) {
                switch (oldName) {
                    case "topGraphText": //置顶
                        Type objType = new TypeToken<ResultSocketModel<List<PicAndWordLiveBean>>>() {
                        }.getType();
                        // Each pinned item moves to the front: an equal entry is removed, then the
                        // item is inserted at index 0. Example: data [X,Y] leaves the list
                        // starting [Y,X,...] before the sort.
                        ResultSocketModel<List<PicAndWordLiveBean>> model = new Gson().fromJson(newName, objType);
                        switch (type) {
                            case 1:
                                if (model.getData() != null && model.getData().size() != 0) {
                                    for (int i = 0; i < model.getData().size(); i++) {
                                        if (graphTextList.contains(model.getData().get(i))) {
                                            graphTextList.remove(model.getData().get(i));
                                        }
                                        graphTextList.add(0, model.getData().get(i));
                                    }
                                    // Collections.sort is stable, so it only moves is_top "1"
                                    // entries ahead of "0" entries and keeps the order inside each
                                    // group. Any other pair of is_top values compares equal, and
                                    // null entries go to the end.
                                    Collections.sort(graphTextList, new Comparator<PicAndWordLiveBean>() {
                                        @Override
                                        public int compare(PicAndWordLiveBean s1, PicAndWordLiveBean s2) {
                                            if (s1 == null) {
                                                return 1;
                                            } else if (s2 == null) {
                                                return -1;
                                            }
                                            if (s1.getIs_top().equals("1") && s2.getIs_top().equals("0")) {
                                                return -1;
                                            } else if (s1.getIs_top().equals("0") && s2.getIs_top().equals("1")) {
                                                return 1;
                                            }
                                            return 0;
                                        }
                                    });
                                    graphTextAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 3:
                                if (model.getData() == null || model.getData().size() == 0) {
                                    return;
                                }
                                // Type 3 hands the items to the graph-text fragment. Messages that
                                // arrive before initLiveTabs has created it are dropped.
                                if (picAndWordFragment != null) {
                                    picAndWordFragment.insertTopItems(model.getData());
                                }
                                break;
                        }
                        break;
                    case "unTopGraphText": //取消置顶
                        Type typeob = new TypeToken<ResultSocketModel<List<PicAndWordLiveBean>>>() {
                        }.getType();
                        ResultSocketModel<List<PicAndWordLiveBean>> modelunTopGraphText = new Gson().fromJson(newName, typeob);
                        switch (type) {
                            case 1:
                                if (modelunTopGraphText.getData() != null && modelunTopGraphText.getData().size() != 0) {
                                    for (int i = 0; i < modelunTopGraphText.getData().size(); i++) {
                                        for (int j = 0; j < graphTextList.size(); j++) {
                                            // Only the first entry with a matching id is unpinned.
                                            // The list is then re-sorted with the same stable
                                            // pin-first order and redrawn, even when the message
                                            // carried no data.
                                            if (modelunTopGraphText.getData().get(i).getId().equals(graphTextList.get(j).getId())) {
                                                graphTextList.get(j).setIs_top("0");
                                                break;
                                            }
                                        }
                                    }
                                }
                                Collections.sort(graphTextList, new Comparator<PicAndWordLiveBean>() {
                                    @Override
                                    public int compare(PicAndWordLiveBean s1, PicAndWordLiveBean s2) {
                                        if (s1 == null) {
                                            return 1;
                                        } else if (s2 == null) {
                                            return -1;
                                        }
                                        if (s1.getIs_top().equals("1") && s2.getIs_top().equals("0")) {
                                            return -1;
                                        } else if (s1.getIs_top().equals("0") && s2.getIs_top().equals("1")) {
                                            return 1;
                                        }
                                        return 0;
                                    }
                                });
                                graphTextAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                if (modelunTopGraphText.getData() == null || modelunTopGraphText.getData().size() == 0) {
                                    return;
                                }
                                if (picAndWordFragment != null) {
                                    picAndWordFragment.refreshTopItems(modelunTopGraphText.getData());
                                }
                                break;
                        }
                        break;
                    case "addGraphText": //添加
                        Type typeNewJoker = new TypeToken<ResultSocketModel<List<PicAndWordLiveBean>>>() {
                        }.getType();
                        ResultSocketModel<List<PicAndWordLiveBean>> modelNewJoker = new Gson().fromJson(newName, typeNewJoker);
                        switch (type) {
                            case 1:
                                if (modelNewJoker.getData() != null && modelNewJoker.getData().size() != 0) {
                                    // New items are inserted at the top through the adapter, in
                                    // the order received. No pin re-sort follows, so they can sit
                                    // above existing pinned entries.
                                    graphTextAdapter.addData(0, modelNewJoker.getData());
                                }
                                break;
                            case 3:
                                if (modelNewJoker.getData() == null || modelNewJoker.getData().size() == 0) {
                                    return;
                                }
                                if (picAndWordFragment != null) {
                                    picAndWordFragment.addItemsAtTop(modelNewJoker.getData());
                                }
                                break;
                        }
                        break;
                    case "updateGraphText": //修改
                        Type typeUpdateGraphText = new TypeToken<ResultSocketModel<List<PicAndWordLiveBean>>>() {
                        }.getType();
                        ResultSocketModel<List<PicAndWordLiveBean>> modelUpdateGraphText = new Gson().fromJson(newName, typeUpdateGraphText);
                        switch (type) {
                            case 1:
                                if (modelUpdateGraphText.getData() != null && modelUpdateGraphText.getData().size() != 0) {
                                    for (int i = 0; i < modelUpdateGraphText.getData().size(); i++) {
                                        for (int j = 0; j < graphTextList.size(); j++) {
                                            // The first entry with a matching id is replaced at
                                            // its index through the adapter. Ids not on the loaded
                                            // pages are ignored.
                                            if (modelUpdateGraphText.getData().get(i).getId().equals(graphTextList.get(j).getId())) {
                                                graphTextAdapter.setData(j, modelUpdateGraphText.getData().get(i));
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (modelUpdateGraphText.getData() == null || modelUpdateGraphText.getData().size() == 0) {
                                    return;
                                }
                                if (picAndWordFragment != null) {
                                    picAndWordFragment.updateItems(modelUpdateGraphText.getData());
                                }
                                break;
                        }
                        break;
                    case "delGraphText": //删除
                        Type typeDelGraphText = new TypeToken<ResultSocketModel<List<DelGraphTextBean>>>() {
                        }.getType();
                        ResultSocketModel<List<DelGraphTextBean>> modelDelGraphText = new Gson().fromJson(newName, typeDelGraphText);
                        switch (type) {
                            case 1:
                                if (modelDelGraphText.getData() != null && modelDelGraphText.getData().size() != 0) {
                                    for (int i = 0; i < modelDelGraphText.getData().size(); i++) {
                                        for (int j = 0; j < graphTextList.size(); j++) {
                                            // Removal goes through the adapter at the first
                                            // matching index. Ids not loaded yet are ignored.
                                            if (modelDelGraphText.getData().get(i).getId().equals(graphTextList.get(j).getId())) {
                                                graphTextAdapter.remove(j);
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (modelDelGraphText.getData() == null || modelDelGraphText.getData().size() == 0) {
                                    return;
                                }
                                if (picAndWordFragment != null) {
                                    picAndWordFragment.removeDeletedItems(modelDelGraphText.getData());
                                }
                                break;
                        }
                        break;
                    case "add_comment": //添加评论
                        Type typeAddCommentText = new TypeToken<ResultSocketModel<List<CommentListBean>>>() {
                        }.getType();
                        ResultSocketModel<List<CommentListBean>> modelAddCommentText = new Gson().fromJson(newName, typeAddCommentText);
                        switch (type) {
                            case 2:
                                if (modelAddCommentText.getData() != null && modelAddCommentText.getData().size() != 0) {
                                    for (int i = 0; i < modelAddCommentText.getData().size(); i++) {
                                        // A root_uuid that is non-empty and not "0" marks a reply.
                                        // It is put at the front of that root's reply list, and
                                        // re_num grows by one, for example "4" to "5", or becomes
                                        // "1" when empty. A reply whose root is not in commentList
                                        // is dropped. Any other comment goes to the front of
                                        // commentList.
                                        if (!TextUtils.isEmpty(modelAddCommentText.getData().get(i).getRoot_uuid()) && !"0".equals(modelAddCommentText.getData().get(i).getRoot_uuid())) {
                                            // 回复：挂到根评论的回复列表下
                                            for (int j = 0; j < commentList.size(); j++) {
                                                if (commentList.get(j).getComm_uuid().equals(modelAddCommentText.getData().get(i).getRoot_uuid())) {
                                                    if (commentList.get(j).getReply_list() != null && commentList.get(j).getReply_list().size() != 0) {
                                                        if (TextUtils.isEmpty(commentList.get(j).getRe_num())) {
                                                            commentList.get(j).setRe_num("1");
                                                        } else {
                                                            int pg = Integer.parseInt(commentList.get(j).getRe_num()) + 1;
                                                            commentList.get(j).setRe_num("" + pg);
                                                        }
                                                        commentList.get(j).getReply_list().add(0, modelAddCommentText.getData().get(i));
                                                    } else {
                                                        if (TextUtils.isEmpty(commentList.get(j).getRe_num())) {
                                                            commentList.get(j).setRe_num("1");
                                                        } else {
                                                            int pg = Integer.parseInt(commentList.get(j).getRe_num()) + 1;
                                                            commentList.get(j).setRe_num("" + pg);
                                                        }
                                                        List<CommentListBean> reply_list = new ArrayList<>();
                                                        reply_list.add(modelAddCommentText.getData().get(i));
                                                        commentList.get(j).setReply_list(reply_list);
                                                    }
                                                    break;
                                                }
                                            }
                                        } else {
                                            commentList.add(0, modelAddCommentText.getData().get(i));
                                        }
                                    }
                                    // Same stable pin-first order as the graph-text list. The new
                                    // top-level comments stay ahead of older unpinned ones.
                                    Collections.sort(commentList, new Comparator<CommentListBean>() {
                                        @Override
                                        public int compare(CommentListBean s1, CommentListBean s2) {
                                            if (s1 == null) {
                                                return 1;
                                            } else if (s2 == null) {
                                                return -1;
                                            }
                                            if (s1.getIs_top().equals("1") && s2.getIs_top().equals("0")) {
                                                return -1;
                                            } else if (s1.getIs_top().equals("0") && s2.getIs_top().equals("1")) {
                                                return 1;
                                            }
                                            return 0;
                                        }
                                    });
                                    commentAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 3:
                                if (modelAddCommentText.getData() == null || modelAddCommentText.getData().size() == 0) {
                                    return;
                                }
                                if (commentAreaFragment != null) {
                                    commentAreaFragment.addComments(modelAddCommentText.getData());
                                }
                                break;
                        }
                        break;
                    case "top_comment": //置顶评论
                        Type typeAddTopComment = new TypeToken<ResultSocketModel<List<CommentListBean>>>() {
                        }.getType();
                        ResultSocketModel<List<CommentListBean>> modelAddTopComment = new Gson().fromJson(newName, typeAddTopComment);
                        switch (type) {
                            case 2:
                                if (modelAddTopComment.getData() != null && modelAddTopComment.getData().size() != 0) {
                                    for (int i = 0; i < modelAddTopComment.getData().size(); i++) {
                                        // contains and remove use CommentListBean's equals, so a
                                        // comment already loaded is taken out before its copy is
                                        // inserted at index 0. After the sort it shows among the
                                        // pinned entries.
                                        if (commentList.contains(modelAddTopComment.getData().get(i))) {
                                            commentList.remove(modelAddTopComment.getData().get(i));
                                        }
                                        commentList.add(0, modelAddTopComment.getData().get(i));
                                    }
                                    Collections.sort(commentList, new Comparator<CommentListBean>() {
                                        @Override
                                        public int compare(CommentListBean s1, CommentListBean s2) {
                                            if (s1 == null) {
                                                return 1;
                                            } else if (s2 == null) {
                                                return -1;
                                            }
                                            if (s1.getIs_top().equals("1") && s2.getIs_top().equals("0")) {
                                                return -1;
                                            } else if (s1.getIs_top().equals("0") && s2.getIs_top().equals("1")) {
                                                return 1;
                                            }
                                            return 0;
                                        }
                                    });
                                    commentAdapter.notifyDataSetChanged();
                                }
                                break;
                            case 3:
                                if (modelAddTopComment.getData() == null || modelAddTopComment.getData().size() == 0) {
                                    return;
                                }
                                if (commentAreaFragment != null) {
                                    commentAreaFragment.prependComments(modelAddTopComment.getData());
                                }
                                break;
                        }
                        break;
                    case "un_top_comment": //取消置顶评论
                        Type typeunTopComeent = new TypeToken<ResultSocketModel<List<HandleCommentBean>>>() {
                        }.getType();
                        ResultSocketModel<List<HandleCommentBean>> modelunTopComeent = new Gson().fromJson(newName, typeunTopComeent);
                        switch (type) {
                            case 2:
                                if (modelunTopComeent.getData() != null && modelunTopComeent.getData().size() != 0) {
                                    for (int i = 0; i < modelunTopComeent.getData().size(); i++) {
                                        for (int j = 0; j < commentList.size(); j++) {
                                            // Matching is by comm_uuid, first match only. The
                                            // re-sort then moves the unpinned comment below every
                                            // entry still pinned.
                                            if (modelunTopComeent.getData().get(i).getComm_uuid().equals(commentList.get(j).getComm_uuid())) {
                                                commentList.get(j).setIs_top("0");
                                                break;
                                            }
                                        }
                                    }
                                }
                                Collections.sort(commentList, new Comparator<CommentListBean>() {
                                    @Override
                                    public int compare(CommentListBean s1, CommentListBean s2) {
                                        if (s1 == null) {
                                            return 1;
                                        } else if (s2 == null) {
                                            return -1;
                                        }
                                        if (s1.getIs_top().equals("1") && s2.getIs_top().equals("0")) {
                                            return -1;
                                        } else if (s1.getIs_top().equals("0") && s2.getIs_top().equals("1")) {
                                            return 1;
                                        }
                                        return 0;
                                    }
                                });
                                commentAdapter.notifyDataSetChanged();
                                break;
                            case 3:
                                if (modelunTopComeent.getData() == null || modelunTopComeent.getData().size() == 0) {
                                    return;
                                }
                                if (commentAreaFragment != null) {
                                    commentAreaFragment.clearTopComments(modelunTopComeent.getData());
                                }
                                break;
                        }
                        break;
                    case "del_comment": //删除评论
                        Type typeDelComment = new TypeToken<ResultSocketModel<List<HandleCommentBean>>>() {
                        }.getType();
                        ResultSocketModel<List<HandleCommentBean>> modelDelComment = new Gson().fromJson(newName, typeDelComment);
                        switch (type) {
                            case 2:
                                if (modelDelComment.getData() != null && modelDelComment.getData().size() != 0) {
                                    for (int i = 0; i < modelDelComment.getData().size(); i++) {
                                        for (int j = 0; j < commentList.size(); j++) {
                                            // Removal goes through the adapter at the first index
                                            // whose comm_uuid matches. Comments not loaded yet are
                                            // ignored.
                                            if (modelDelComment.getData().get(i).getComm_uuid().equals(commentList.get(j).getComm_uuid())) {
                                                commentAdapter.remove(j);
                                                break;
                                            }
                                        }
                                    }
                                }
                                break;
                            case 3:
                                if (modelDelComment.getData() == null || modelDelComment.getData().size() == 0) {
                                    return;
                                }
                                if (commentAreaFragment != null) {
                                    commentAreaFragment.removeComments(modelDelComment.getData());
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, fitted to the system window. exitFullScreen applies
        // the same settings again after full screen has hidden the bars.
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off on the devices that DeviceUtils flags, and on for every other
        // device.
        return !DeviceUtils.isOppo();
    }

    @Override
    public void onSwipeBackLayoutCancel() {
        super.onSwipeBackLayoutCancel();
    }

    @Override
    protected int getLayoutId() {
        // Reads the launch extras while the layout id is requested. getExtras() must be non-null
        // here. Callers must use the keys "uuid", "type", "COVER_URL", "isSurfaceToPaly" and
        // "fromlist" spelled exactly as shown. initData, loadDetail, bindDetail and the exit paths
        // read the values stored here.
        Bundle extras = getIntent().getExtras();
        liveUuid = extras.getString("uuid");
        liveType = extras.getString("type", "6");
        coverUrl = extras.getString("COVER_URL", "");
        isSurfaceToPlay = extras.getBoolean("isSurfaceToPaly", false);
        fromList = extras.getBoolean("fromlist", false);
        return R.layout.activity_live_detail;
    }

    private void initMagicIndicator(List<String> tabTitlPeList) {
        // Tab strip for the two-tab layout. The divider is a no-arg ColorDrawable, which is
        // transparent, with its intrinsic width overridden to 50 dp, so it only spaces the titles.
        // ViewPagerHelper.bind keeps the strip and the pager selection in step.
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(tabTitlPeList, vp_liveingaction));
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DensityUtils.dp2px(context, 50.0F);
            }
        });
        ViewPagerHelper.bind(mMagicIndicator, vp_liveingaction);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The screen stays on for as long as this window is shown. EventBus registration here
        // pairs with the unregister in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().register(this);
        AudioPlayerManager.getInstance().setPlayerType(3);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The bundle is null-checked here, although getLayoutId has already read from it.
            isFromDeepReading = bundle.getBoolean("isFromDeepReading", false);
            if (isFromDeepReading) {
                deepReadingBean = (DeepReadingBean) bundle.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);
            }
        }
        // All preview adapters are created before loadDetail, because bindDetail appends into them
        // and only checks their data, not whether they exist.
        initAllIsLookList();
        initMoreRecommend();
        // 镜头切换列表
        initCameralensList();
        // 热门评论
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
        rvCommentHot.setLayoutManager(mLayoutManager2);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder builder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        builder.colorResId(R.color.dividing_line_color_new);
        builder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration divider = builder.build();
        // One divider decoration instance is added to both the hot and the latest comment lists.
        rvCommentHot.addItemDecoration(divider);
        hotCommentAdapter = new CommentAdapter(hotComments);
        rvCommentHot.setAdapter(hotCommentAdapter);
        // 最新留言
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(context);
        rv_comment_last.setLayoutManager(mLayoutManager3);
        rv_comment_last.addItemDecoration(divider);
        lastCommentAdapter = new CommentAdapter(lastComments);
        rv_comment_last.setAdapter(lastCommentAdapter);

        // 先判断网络是否链接
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDetail();
                }
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }

        initPlayer();
        loadDetail();
        // Page-view log for liveUuid, subscribed and observed on io. Its result is ignored and it
        // is not registered with addDisposable.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .pv("bjnews", "pv", "article_detail", "android", "" + liveUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response orginBean, String msg) {
                    }
                });

        ly_needshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果当前展开
                if (isExpanded) {
                    // Opening rotates 0 to 180 and closing rotates 180 to 360, so the icon ends at
                    // the angle it started from.
                    rotateExpandIcon(180, 360);
                    isExpanded = false;
                    expand_text_view.setVisibility(View.GONE);
                } else {
                    rotateExpandIcon(0, 180);
                    isExpanded = true;
                    expand_text_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void rotateExpandIcon(float from, float to) {
        // 400 ms rotation around the icon's centre. fillAfter keeps the end angle after the
        // animation stops, which is where the next toggle starts.
        RotateAnimation rotate = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(400);
        rotate.setRepeatCount(0);
        rotate.setFillAfter(true);
        iv_exband.setAnimation(rotate);
        iv_exband.startAnimation(rotate);
    }

    /**
     * 根据直播状态切换进度条和直播模式
     *
     * @param newsDetail
     */
    private void updateLiveStatus(NewsDetailBean newsDetail) {
        // Status "2" shows the seek bar and calls setLiving(false). Any other status, or a null
        // detail, hides the bar and calls setLiving(true). Example: status "1" hides it.
        if (newsDetail != null && "2".equals(newsDetail.getLive_status())) {
            progress_rel.setVisibility(View.VISIBLE);
            mVideoPlayer.setLiving(false);
        } else {
            progress_rel.setVisibility(View.INVISIBLE);
            mVideoPlayer.setLiving(true);
        }
    }

    private void bindDetail(NewsDetailBean bean) {
        // bean is the same object as newsDetail here, because loadDetail assigns the field before
        // calling, and the body reads both names. Status "3" gets the poster layout. Any other
        // status loads the stream and then picks the lower layout from the two open flags.
        updateLiveStatus(bean);
        // Statuses "1" and "2" set the cover as share image with share types 5 and 6. Status "3"
        // leaves image and type as they were.
        if ("1".equals(bean.getLive_status())) {
            shareModel.setImage("" + newsDetail.getCover());
            shareModel.setShareType(5);
        } else if ("2".equals(bean.getLive_status())) {
            shareModel.setImage("" + newsDetail.getCover());
            shareModel.setShareType(6);
        }
        shareModel.setDesc("" + newsDetail.getDesc());
        shareModel.setTitle("" + newsDetail.getTitle());
        shareModel.setUrl("" + newsDetail.getShare_url());

        // 回放显示预告,否则加载直播流
        if ("3".equals(bean.getLive_status())) {
            sl_layout.setScale(0.56f);
            vod_player_layout.setVisibility(View.GONE);
            iv_headiamge.setVisibility(View.VISIBLE);
            ly_bottom_normal.setVisibility(View.VISIBLE);
            ly_bottom_living.setVisibility(View.GONE);
            ly_comment.setVisibility(View.VISIBLE);
            ly_open_graph_text.setVisibility(View.GONE);
            ly_open_comment_area.setVisibility(View.GONE);
            ly_all_show_liveingaction.setVisibility(View.GONE);
            rv_open_graph_text.setVisibility(View.GONE);
            rv_open_comment_area.setVisibility(View.GONE);
            mMagicIndicator.setVisibility(View.GONE);
            // With a trailer, the poster comes from its cover and the reservation row shows the
            // title and start day. Without one, the reservation row is hidden and the poster loads
            // an empty URL, so only the placeholder shows.
            if (bean.getTrailer() != null) {
                ImageLoader.load(context, "" + bean.getTrailer().getCover(), iv_headiamge, new RequestOptions().placeholder(R.mipmap.defult_big));
                iv_order.setVisibility(View.VISIBLE);
                // 预约直播
                ly_order.setVisibility(View.VISIBLE);
                tv_orderinfo.setText(bean.getTitle() + "\n" + DateTimeUtils.formatRelativeDay(bean.getTrailer().getStart_time()) + "开始");
                // 1为已预约,已预约就置灰不可点击
                if ("1".equals(bean.getIs_trailer())) {
                    iv_order.setImageResource(R.mipmap.live_icon_reservation_normal);
                    iv_order.setEnabled(false);
                } else {
                    iv_order.setEnabled(true);
                    iv_order.setImageResource(R.mipmap.live_icon_reservation_highlight);
                }
            } else {
                ly_order.setVisibility(View.GONE);
                ImageLoader.load(context, "", iv_headiamge, new RequestOptions().placeholder(R.mipmap.defult_big));
            }

            // Boutique items are appended to the adapter. The list header shows only when there
            // are items.
            if (bean.getBoutique_list() != null && bean.getBoutique_list().size() != 0) {
                rl_allislook.setVisibility(View.VISIBLE);
                allIsLookAdapter.addData(bean.getBoutique_list());
            } else {
                rl_allislook.setVisibility(View.GONE);
            }
        } else {
            ly_order.setVisibility(View.GONE);
            sl_layout.setScale(0.56f);
            vod_player_layout.setVisibility(View.VISIBLE);
            iv_headiamge.setVisibility(View.GONE);
            // 加载直播流
            if (bean.getExt_data() != null) {
                // Without isSurfaceToPaly the shared manager calls softRelease before the new
                // source is set and playCurrentVideo() after attaching. With it, only
                // refreshViewState runs.
                if (!isSurfaceToPlay) {
                    AudioPlayerManager.getInstance().softRelease();
                }
                UrlSource urlSource = new UrlSource();
                urlSource.setUri(bean.getExt_data().getVideo_url());
                VideoSourceInfo videoSourceInfo = new VideoSourceInfo();
                videoSourceInfo.setCoverUrl(bean.getCover());
                videoSourceInfo.setHdSource(urlSource);
                videoSourceInfo.setSize(bean.getExt_data().getSize());
                mVideoPlayer.setVideoPlayBean(videoSourceInfo);
                mVideoPlayer.setTitle(newsDetail.getTitle());
            }
            // attachVideoView and bindTextureView run whether or not ext_data held a URL. The
            // manager then either starts the current video or only refreshes views, as
            // isSurfaceToPlay decides.
            AudioPlayerManager.getInstance().attachVideoView(mVideoPlayer, this);
            AudioPlayerManager.getInstance().bindTextureView(mTextureView, -99);
            if (isSurfaceToPlay) {
                AudioPlayerManager.getInstance().refreshViewState();
            } else {
                AudioPlayerManager.getInstance().playCurrentVideo();
            }
            // currentCameralens becomes the entry for the stream itself, type "4", with the cover
            // as image and a fixed small title, so the lens strip can swap back to it.
            if (bean.getExt_data() != null) {
                currentCameralens.setVideo_url(bean.getExt_data().getVideo_url());
            }
            currentCameralens.setType("4");
            currentCameralens.setImage_url(bean.getCover());
            currentCameralens.setDesc(bean.getTitle());
            currentCameralens.setSmallTitle("直播");
            if (bean.getCamera_lens() != null && bean.getCamera_lens().size() != 0) {
                ly_liveing_cameralens.setVisibility(View.VISIBLE);
                cameralensList.clear();
                // Only type "1" lenses get a numbered small title, counting from 1. Example: types
                // [1, 3, 1] number the first and third lenses 1 and 2, and the type "3" lens keeps
                // its own title.
                int i = 1;
                for (int j = 0; j < bean.getCamera_lens().size(); j++) {
                    // 视频类型：1.短视频2.长视频3.音频4.直播
                    if ("1".equals(((CameralensListBean) bean.getCamera_lens().get(j)).getType())) {
                        ((CameralensListBean) bean.getCamera_lens().get(j)).setSmallTitle("镜头" + i++);
                    }
                }
                // The strip was cleared just before, so after this call it holds exactly the
                // server's lens list.
                cameralensAdapter.addData(bean.getCamera_lens());
            } else {
                ly_liveing_cameralens.setVisibility(View.GONE);
            }

            // 显示最下方的样式
            if (!"1".equals(bean.getIs_open_comment_area()) && !"1".equals(bean.getIs_open_graph_text())) {
                ly_bottom_normal.setVisibility(View.VISIBLE);
                ly_bottom_living.setVisibility(View.GONE);
                ly_comment.setVisibility(View.VISIBLE);
                ly_open_graph_text.setVisibility(View.GONE);
                ly_open_comment_area.setVisibility(View.GONE);
                ly_all_show_liveingaction.setVisibility(View.GONE);
                rv_open_graph_text.setVisibility(View.GONE);
                rv_open_comment_area.setVisibility(View.GONE);
                mMagicIndicator.setVisibility(View.GONE);
            } else {
                ly_comment.setVisibility(View.GONE);
                if ("1".equals(bean.getIs_open_comment_area()) && "1".equals(bean.getIs_open_graph_text())) {
                    ly_bottom_living.setVisibility(View.VISIBLE);
                    ly_bottom_normal.setVisibility(View.GONE);
                    ly_open_graph_text.setVisibility(View.GONE);
                    ly_open_comment_area.setVisibility(View.GONE);
                    rv_open_graph_text.setVisibility(View.GONE);
                    rv_open_comment_area.setVisibility(View.GONE);
                    ly_all_show_liveingaction.setVisibility(View.VISIBLE);
                    mMagicIndicator.setVisibility(View.VISIBLE);
                    // 监听组图文章和评论区的socket广播
                    initSocketListener(3);
                    // 组图文章和评论区
                    initLiveTabs();
                } else {
                    // The two ifs below cannot both be true, because the both-open case was
                    // handled above. Graph text alone keeps the normal bottom bar, and comments
                    // alone use the living bottom bar.
                    if ("1".equals(bean.getIs_open_graph_text())) {
                        initGraphTextArea();
                        ly_bottom_living.setVisibility(View.GONE);
                        ly_bottom_normal.setVisibility(View.VISIBLE);
                        ly_open_graph_text.setVisibility(View.VISIBLE);
                        ly_open_comment_area.setVisibility(View.GONE);
                        rv_open_graph_text.setVisibility(View.VISIBLE);
                        rv_open_comment_area.setVisibility(View.GONE);
                        ly_all_show_liveingaction.setVisibility(View.GONE);
                        mMagicIndicator.setVisibility(View.GONE);
                        // 组图文章列表Socket广播
                        initSocketListener(1);
                        loadGraphTextList();
                    }
                    if ("1".equals(bean.getIs_open_comment_area())) {
                        initCommentArea();
                        ly_bottom_living.setVisibility(View.VISIBLE);
                        ly_bottom_normal.setVisibility(View.GONE);
                        ly_open_graph_text.setVisibility(View.GONE);
                        ly_open_comment_area.setVisibility(View.VISIBLE);
                        rv_open_graph_text.setVisibility(View.GONE);
                        rv_open_comment_area.setVisibility(View.VISIBLE);
                        ly_all_show_liveingaction.setVisibility(View.GONE);
                        mMagicIndicator.setVisibility(View.GONE);
                        // 评论区的Socket广播
                        initSocketListener(2);
                        loadLiveComments();
                    }
                }
            }
        }

        NewsDetailActivity.setPraiseState(tvZan, bean.getIs_praise(), bean.getBottom_show());
        // Counts replace the text only when non-empty; otherwise the existing text stays.
        if (!TextUtils.isEmpty(bean.getZan_num())) {
            tvZan.setText(bean.getZan_num());
        }
        if (!TextUtils.isEmpty(bean.getComment_num())) {
            tvComment.setText(bean.getComment_num());
        }
        mTvTitle.setText(bean.getTitle());
        expand_text_view.setText(bean.getDesc());

        // The author line ends with three full-width spaces. For statuses other than "3" the
        // formatted live start time is added when present. A parse error is caught and falls back
        // to the author alone.
        if ("3".equals(bean.getLive_status())) {
            mTvPersonInfo.setText(bean.getHead_author() + "　　　");
        } else {
            try {
                if (bean != null && bean.getExt_data() != null && !TextUtils.isEmpty(bean.getExt_data().getLive_start_time())) {
                    mTvPersonInfo.setText(bean.getHead_author() + "　　　" + DateTimeUtils.formatMinuteFromString(bean.getExt_data().getLive_start_time()));
                } else {
                    mTvPersonInfo.setText(bean.getHead_author() + "　　　");
                }
            } catch (Exception e) {
                e.printStackTrace();
                mTvPersonInfo.setText(bean.getHead_author() + "　　　");
            }
        }

        // The column row shows only with at least one column. The button style follows the first
        // column's is_subscribe, matching toggleSubscribe's success states.
        if (bean.getColumn_info() != null && bean.getColumn_info().size() != 0) {
            ly_gotocolumn.setVisibility(View.VISIBLE);
            tv_popular_column_name.setText("" + ((HotcolumBean) bean.getColumn_info().get(0)).getColumn_name());
            if ("1".equals(((HotcolumBean) bean.getColumn_info().get(0)).getIs_subscribe())) {
                tv_issub.setText(getString(R.string.subscribed));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
            } else {
                tv_issub.setText(getString(R.string.unsubscribed));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
            }
        } else {
            ly_gotocolumn.setVisibility(View.GONE);
        }
        // The advertisement block is always hidden here, whatever the detail's advertisement list
        // holds.
        rl_ad.setVisibility(View.GONE);

        // Recommendations are appended whenever present, for every live status.
        if (bean.getRecommend_list() != null && bean.getRecommend_list().size() != 0) {
            rl_more_recommend.setVisibility(View.VISIBLE);
            recommendAdapter.addData(bean.getRecommend_list());
        } else {
            rl_more_recommend.setVisibility(View.GONE);
        }
        if (bean.getComment_list() != null && bean.getComment_list().getHot_comment() != null && bean.getComment_list().getHot_comment().size() != 0) {
            tvHotcomment.setVisibility(View.VISIBLE);
            rvCommentHot.setVisibility(View.VISIBLE);
            hotCommentAdapter.addData(bean.getComment_list().getHot_comment());
        } else {
            tvHotcomment.setVisibility(View.GONE);
            rvCommentHot.setVisibility(View.GONE);
        }

        if (bean.getComment_list() != null && bean.getComment_list().getLast_comment() != null && bean.getComment_list().getLast_comment().getData() != null && bean.getComment_list().getLast_comment().getData().size() != 0) {
            lastCommentAdapter.addData(bean.getComment_list().getLast_comment().getData());
            // The see-all link shows only when the total exceeds 3. Example: a total of 3 hides
            // it, and a total of 12 shows it with 12 in its text.
            if (bean.getComment_list().getLast_comment().getTotal() > 3) {
                mTvAllComments.setVisibility(View.VISIBLE);
                mTvAllComments.setText("查看全部" + bean.getComment_list().getLast_comment().getTotal() + "条评论>>");
            } else {
                mTvAllComments.setVisibility(View.GONE);
            }
        } else {
            // With no latest comments, the adapter gets the tap-to-comment empty view, and both
            // the header and the see-all link are hidden.
            addEmptyView(lastCommentAdapter);
            mTvAllComments.setVisibility(View.GONE);
            tv_lastcomment.setVisibility(View.GONE);
        }
    }

    protected void addEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter) {
        // Inflates a new empty-comment layout on each call and installs it with setEmptyView. A
        // tap on its container opens SendCommentActivity for liveUuid.
        View view = View.inflate(context, R.layout.layout_empty_no_data_comment, null);
        view.findViewById(R.id.ll_empty_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepPlayingOnPause = false;
                Bundle bundle2 = new Bundle();
                bundle2.putString("uuid", liveUuid);
                startActivity(SendCommentActivity.class, bundle2);
            }
        });
        adapter.setEmptyView(view);
    }

    protected void showEmptyView(com.chad.library.adapter.base.BaseQuickAdapter adapter, int imageResId, String text) {
        // Uses the same layout as addEmptyView with the given image and text, a white background
        // and a fixed wait message in place of the prompt, and it has no tap action. The color -1
        // is the ARGB int 0xFFFFFFFF, opaque white.
        View view = View.inflate(context, R.layout.layout_empty_no_data_comment, null);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        ImageView emptyImage = view.findViewById(R.id.iv_empty_image);
        TextView emptyText = view.findViewById(R.id.tv_empty_text);
        TextView gotoCommentText = view.findViewById(R.id.tv_gotocomment);
        ((RelativeLayout) view.findViewById(R.id.rl_nodata_root)).setBackgroundColor(-1);
        emptyImage.setImageResource(imageResId);
        emptyText.setText(text);
        gotoCommentText.setText("稍后再来看看吧~");
        adapter.setEmptyView(view);
    }

    private void handleItemClick(MultiItemEntity item) {
        // Resets the shared player, opens the screen that matches the item, then calls finish() on
        // every path, even when no branch matched. Item types 24 and 25 both open
        // AudioDetailActivity. The switch covers 1–3 and 6–15, and inside most cases the bean's
        // type picks the target screen.
        AudioPlayerManager.getInstance().reset();
        Bundle bundle = new Bundle();
        int itemType = item.getItemType();
        if (itemType != 24) {
            if (itemType != 25) {
                switch (itemType) {
                    case 1: {
                        // Every branch casts the item to NewsListInfoBean and reads its row for
                        // the uuid, covers and ext_data.
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        if (bean.getType().equals("1")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(NewsDetailActivity.class, bundle);
                        } else if (bean.getType().equals("2")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(VideoDetailActivity.class, bundle);
                        } else if (bean.getType().equals("4")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(GraphArticleDetailActivity.class, bundle);
                        } else if (bean.getType().equals("6")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            bundle.putString("type", "6");
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(LiveDetailActivity.class, bundle);
                        } else if (bean.getType().equals("3")) {
                            if ("3".equals(bean.getRow().getSpecial_type())) {
                                bundle.putString("uuid", bean.getRow().getUuid());
                                startActivity(SpecialDetailThirdActivity.class, bundle);
                            } else {
                                bundle.putString("uuid", bean.getRow().getUuid());
                                bundle.putString("special_type", bean.getRow().getSpecial_type());
                                startActivity(SpecialDetailActivity.class, bundle);
                            }
                        } else if (bean.getType().equals("50")) {
                            if (bean.getRow().getExt_data() != null) {
                                ShareModel mShareModel = new ShareModel();
                                mShareModel.setTitle(bean.getRow().getTitle());
                                mShareModel.setDesc("来自示例新闻");
                                mShareModel.setUuid("" + bean.getRow().getUuid());
                                mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                                bundle.putBoolean("ShareAble", true);
                                bundle.putSerializable("mShareModel", mShareModel);
                                bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                                startActivity(WebShowActivity.class, bundle);
                            }
                        } else if (bean.getType().equals("101") && bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 2: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 2 opens only video or live targets. Other bean types open
                        // nothing but still log the click.
                        if (bean.getType().equals("2")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(VideoDetailActivity.class, bundle);
                        } else if (bean.getType().equals("6")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            bundle.putString("type", "6");
                            startActivity(LiveDetailActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 3: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 3 is treated as a special without checking the bean type.
                        // special_type "3" opens its own screen, and any other value is passed on
                        // as "special_type".
                        if ("3".equals(bean.getRow().getSpecial_type())) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(SpecialDetailThirdActivity.class, bundle);
                        } else {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            bundle.putString("special_type", bean.getRow().getSpecial_type());
                            startActivity(SpecialDetailActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 6: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 6 opens an article for bean type "1", or a web page for "101"
                        // when ext_data is present.
                        if (bean.getType().equals("1")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(NewsDetailActivity.class, bundle);
                        } else if (bean.getType().equals("101") && bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 7: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item types 7, 8 and 9 all open the row's article URL in WebShowActivity
                        // when ext_data is present, and they do not call logClick.
                        if (bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        break;
                    }
                    case 8: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        if (bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        break;
                    }
                    case 9: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        if (bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        break;
                    }
                    case 10: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 10 always opens GraphArticleDetailActivity, whatever the bean
                        // type.
                        bundle.putString("uuid", bean.getRow().getUuid());
                        startActivity(GraphArticleDetailActivity.class, bundle);
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 11: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 11 handles the widest range of bean types, including audio
                        // ("21") and both web types.
                        if (bean.getType().equals("1")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(NewsDetailActivity.class, bundle);
                        } else if (bean.getType().equals("2")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(VideoDetailActivity.class, bundle);
                        } else if (bean.getType().equals("4")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(GraphArticleDetailActivity.class, bundle);
                        } else if (bean.getType().equals("6")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            bundle.putString("type", "6");
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(LiveDetailActivity.class, bundle);
                        } else if (bean.getType().equals("3")) {
                            if ("3".equals(bean.getRow().getSpecial_type())) {
                                bundle.putString("uuid", bean.getRow().getUuid());
                                startActivity(SpecialDetailThirdActivity.class, bundle);
                            } else {
                                bundle.putString("uuid", bean.getRow().getUuid());
                                bundle.putString("special_type", bean.getRow().getSpecial_type());
                                startActivity(SpecialDetailActivity.class, bundle);
                            }
                        } else if (bean.getType().equals("21")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(AudioDetailActivity.class, bundle);
                        } else if (bean.getType().equals("50")) {
                            if (bean.getRow().getExt_data() != null) {
                                ShareModel mShareModel = new ShareModel();
                                mShareModel.setTitle(bean.getRow().getTitle());
                                mShareModel.setDesc("来自示例新闻");
                                mShareModel.setUuid("" + bean.getRow().getUuid());
                                mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                                bundle.putBoolean("ShareAble", true);
                                bundle.putSerializable("mShareModel", mShareModel);
                                bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                                startActivity(WebShowActivity.class, bundle);
                            }
                        } else if (bean.getType().equals("101") && bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 12: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 12 follows the same video-or-live choice as type 2.
                        if (bean.getType().equals("2")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(VideoDetailActivity.class, bundle);
                        } else if (bean.getType().equals("6")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            bundle.putString("type", "6");
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(LiveDetailActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 13: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 13 matches type 11 except that it has no audio branch.
                        if (bean.getType().equals("1")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(NewsDetailActivity.class, bundle);
                        } else if (bean.getType().equals("2")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(VideoDetailActivity.class, bundle);
                        } else if (bean.getType().equals("4")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            startActivity(GraphArticleDetailActivity.class, bundle);
                        } else if (bean.getType().equals("6")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            bundle.putString("type", "6");
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(LiveDetailActivity.class, bundle);
                        } else if (bean.getType().equals("3")) {
                            if ("3".equals(bean.getRow().getSpecial_type())) {
                                bundle.putString("uuid", bean.getRow().getUuid());
                                startActivity(SpecialDetailThirdActivity.class, bundle);
                            } else {
                                bundle.putString("uuid", bean.getRow().getUuid());
                                bundle.putString("special_type", bean.getRow().getSpecial_type());
                                startActivity(SpecialDetailActivity.class, bundle);
                            }
                        } else if (bean.getType().equals("50")) {
                            if (bean.getRow().getExt_data() != null) {
                                ShareModel mShareModel = new ShareModel();
                                mShareModel.setTitle(bean.getRow().getTitle());
                                mShareModel.setDesc("来自示例新闻");
                                mShareModel.setUuid("" + bean.getRow().getUuid());
                                mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                                bundle.putBoolean("ShareAble", true);
                                bundle.putSerializable("mShareModel", mShareModel);
                                bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                                startActivity(WebShowActivity.class, bundle);
                            }
                        } else if (bean.getType().equals("101") && bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 14: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 14 opens only the "50" web page, and only when ext_data is
                        // present.
                        if (bean.getType().equals("50") && bean.getRow().getExt_data() != null) {
                            ShareModel mShareModel = new ShareModel();
                            mShareModel.setTitle(bean.getRow().getTitle());
                            mShareModel.setDesc("来自示例新闻");
                            mShareModel.setUuid("" + bean.getRow().getUuid());
                            mShareModel.setUrl("" + bean.getRow().getExt_data().getArticle_url());
                            bundle.putBoolean("ShareAble", true);
                            bundle.putSerializable("mShareModel", mShareModel);
                            bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                            startActivity(WebShowActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    case 15: {
                        NewsListInfoBean bean = (NewsListInfoBean) item;
                        // Item type 15 opens video, live or audio. Every other bean type only logs
                        // the click.
                        if (bean.getType().equals("2")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(VideoDetailActivity.class, bundle);
                        } else if (bean.getType().equals("6")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            bundle.putString("type", "6");
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(LiveDetailActivity.class, bundle);
                        } else if (bean.getType().equals("21")) {
                            bundle.putString("uuid", bean.getRow().getUuid());
                            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                            }
                            startActivity(AudioDetailActivity.class, bundle);
                        }
                        NewsDetailActivity.logClick(bean.getRow().getUuid());
                        break;
                    }
                    default:
                        break;
                }
            } else {
                NewsListInfoBean bean = (NewsListInfoBean) item;
                bundle.putString("uuid", bean.getRow().getUuid());
                if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
                }
                startActivity(AudioDetailActivity.class, bundle);
                NewsDetailActivity.logClick(bean.getRow().getUuid());
            }
        } else {
            NewsListInfoBean bean = (NewsListInfoBean) item;
            bundle.putString("uuid", bean.getRow().getUuid());
            if (bean.getRow().getCover_list() != null && bean.getRow().getCover_list().size() != 0) {
                bundle.putString("COVER_URL", ((NewsListImgeBean) bean.getRow().getCover_list().get(0)).getUrl());
            }
            startActivity(AudioDetailActivity.class, bundle);
            NewsDetailActivity.logClick(bean.getRow().getUuid());
        }
        // finish() goes through closePlayerAndExit, so when the player is in full screen, the
        // player only shrinks and this screen stays open behind the new one.
        finish();
    }

    private void shareTo(SHARE_MEDIA platform) {
        // Status "3" shares at once, with the launcher icon as thumbnail. Other statuses fetch a
        // watermarked share image: success uses the returned URL, and failure falls back to the
        // cover URL. In both cases share type 5 gets a fixed prefix on the title.
        String image_url = Base64.encodeToString(newsDetail.getCover().getBytes(), Base64.DEFAULT);
        if ("3".equals(newsDetail.getLive_status())) {
            UMImage image = new UMImage(context, R.mipmap.ic_launcher_icon);
            UMWeb web = new UMWeb(shareModel.getUrl());
            web.setTitle(shareModel.getTitle());
            web.setThumb(image);
            web.setDescription(shareModel.getDesc());
            new ShareAction(this).setPlatform(platform).setCallback(shareListener).withMedia(web).share();
        } else {
            showProgressDialog();
            RetrofitManager.getInstance().createApiService(ApiStore.class)
                    .share_watermark(image_url, "6", "" + newsDetail.getLive_status())
                    .compose(RxSchedulers.ioToMainThread())
                    .subscribe(new ResultObserver<ShareWatermarkBean>() {
                        @Override
                        public void onSuccess(ShareWatermarkBean bean, String msg) {
                            UMImage image = new UMImage(context, bean.getShare_logo_url());
                            UMWeb web = new UMWeb(shareModel.getUrl());
                            if (shareModel.getShareType() == 5) {
                                web.setTitle("直播：" + shareModel.getTitle());
                            } else {
                                web.setTitle(shareModel.getTitle());
                            }
                            web.setThumb(image);
                            web.setDescription(shareModel.getDesc());
                            new ShareAction(LiveDetailActivity.this).setPlatform(platform).setCallback(shareListener)
                                    .withMedia(web).share();
                        }

                        @Override
                        public void onComplete() {
                            // The progress dialog also closes through shareListener once the share
                            // itself ends.
                            dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            UMImage image = new UMImage(context, newsDetail.getCover());
                            UMWeb web = new UMWeb(shareModel.getUrl());
                            if (shareModel.getShareType() == 5) {
                                web.setTitle("直播：" + shareModel.getTitle());
                            } else {
                                web.setTitle(shareModel.getTitle());
                            }
                            web.setThumb(image);
                            web.setDescription(shareModel.getDesc());
                            new ShareAction(LiveDetailActivity.this).setPlatform(platform).setCallback(shareListener)
                                    .withMedia(web).share();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            addDisposable(d);
                        }
                    });
        }
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Chooses the same result as closePlayerAndExit, but without the full-screen check or
        // removing the player's views. It then defers to the base implementation.
        keepPlayingOnPause = false;
        if (fromList && AudioPlayerManager.getInstance().isPlaying() && currentCameralens != null && "4".equals(currentCameralens.getType())) {
            setResult(Activity.RESULT_OK);
        } else {
            keepPlayingOnPause = true;
            setResult(544);
        }
        super.onSwipeBackLayoutExecuted();
    }

    @Override
    public void onSwipeBackLayoutSlide(float progress) {
        super.onSwipeBackLayoutSlide(progress);
    }

    @Override
    public void onFullScreenChanged(boolean full, boolean isFromSystem) {
        // isFromSystem does not change the outcome: full calls enterFullScreen, and anything else
        // calls exitFullScreen.
        if (isFromSystem) {
            if (full) {
                enterFullScreen();
            } else {
                exitFullScreen();
            }
        } else {
            if (full) {
                enterFullScreen();
            } else {
                exitFullScreen();
            }
        }
    }

    private void refreshScreenOrientation() {
    }
}
