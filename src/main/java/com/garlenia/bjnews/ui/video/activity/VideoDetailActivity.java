/*
 * Shows one video item and plays it. getLayoutId reads the launch extras. initData sets up the
 * lists and the player. loadVideoDetail then fetches the item, fills the title, praise count,
 * follow block, ad, boutique and recommendation lists and comments, and hands mVideoPlayer and
 * video_texture_view to the shared AudioPlayerManager. videoItemType picks the player height, and
 * a scroll listener shrinks the player toward collapsedHeight as the page scrolls.
 * keepPlayerOnExit and resumePlay decide whether onPause pauses and whether onDestroy
 * soft-releases the shared player, and every exit passes through exitVideo. Follow state stays in
 * step with other screens over EventBus, and sharing fetches a watermarked image before a
 * ShareAction runs.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Explode;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.DeviceUtils;
import com.norrovan.library.utils.DimensionCache;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.adapter.CommentAdapter;
import com.garlenia.bjnews.adapter.NewsListAdapter;
import com.garlenia.bjnews.adapter3.VideoRecommendAdapter;
import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.RefreshSubscribeColumnEvent;
import com.garlenia.bjnews.event.SpecialEvent;
import com.garlenia.bjnews.event.XjhScribeEvent;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.CommentListBean;
import com.garlenia.bjnews.model.bean.DeepReadingBean;
import com.garlenia.bjnews.model.bean.NewsDetailBean;
import com.garlenia.bjnews.model.bean.NewsListInfoBean;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.ShareWatermarkBean;
import com.garlenia.bjnews.model.bean.XjhBean;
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
import com.garlenia.bjnews.ui.xjh.activity.XjhUserinfoActivity;
import com.garlenia.bjnews.utils.AppUtils;
import com.garlenia.bjnews.utils.PermissionDialog;
import com.garlenia.bjnews.utils.PermissionUtils;
import com.garlenia.bjnews.utils.SharePopupHelper;
import com.garlenia.bjnews.widget.BaseTextView;
import com.garlenia.bjnews.widget.LoadingVideoDialog;
import com.garlenia.bjnews.widget.MyNewsedScrollView;
import com.garlenia.bjnews.widget.PermissionsDialog;
import com.google.gson.JsonArray;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.Disposable;

import app.net.RetrofitManager;
import app.net.RxSchedulers;
import app.net.exception.ApiException;
import lib.common.core.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FullScreenListener so that mVideoPlayer can report fullscreen changes to
 * onFullScreenChanged, which swaps the player stack between its inline scrolled size and
 * MATCH_PARENT. initPlayer registers this activity as that listener.
 */
public class VideoDetailActivity extends BaseActivity implements FullScreenListener {

    @BindView(R.id.control_layout)
    RelativeLayout control_layout;
    /**
     * Spacer whose height adjustPlayerLayout sets to fullPlayerHeight minus collapsedHeight. The
     * scroll view's own top margin is only collapsedHeight, so this spacer is what pushes the
     * content below the full-size player. Its height is zero for layouts whose full height equals
     * collapsedHeight.
     */
    @BindView(R.id.control_layout_bg)
    RelativeLayout control_layout_bg;
    /**
     * Content scroll view whose top margin is collapsedHeight. When the full and collapsed heights
     * differ, adjustPlayerLayout attaches a listener here, and its scrollY drives the player's
     * shrinking height and the offsets of the containers above.
     */
    @BindView(R.id.scroll)
    MyNewsedScrollView scroll;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_exband)
    ImageView iv_exband;
    @BindView(R.id.tv_video_detail_title)
    TextView mTvTitle;
    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;

    @BindView(R.id.expand_text_view)
    BaseTextView expand_text_view;
    @BindView(R.id.rl_allislook)
    RelativeLayout rl_allislook;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.rv_allislook)
    RecyclerView rv_allislook;

    @BindView(R.id.rl_more_recommend)
    LinearLayout rl_more_recommend;
    @BindView(R.id.rv_more_recommend)
    RecyclerView rv_more_recommend;
    @BindView(R.id.ly_gotocolumn)
    LinearLayout ly_gotocolumn;
    @BindView(R.id.tv_popular_column_name)
    TextView tv_popular_column_name;
    @BindView(R.id.tv_issub)
    TextView tv_issub;

    @BindView(R.id.iv_share_zan)
    ImageView iv_share_zan;

    @BindView(R.id.tv_share_zan)
    TextView tvShareZan;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_zan)
    TextView tvZan;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.rv_comment)
    RecyclerView rvCommentHot;

    @BindView(R.id.rv_comment_last)
    RecyclerView rv_comment_last;

    @BindView(R.id.tv_hotcomment)
    TextView tvHotcomment;

    @BindView(R.id.tv_lastcomment)
    TextView tv_lastcomment;

    @BindView(R.id.rel_share_zan)
    View rel_share_zan;

    // 视频播放区域
    @BindView(R.id.sl_layout)
    RelativeLayout sl_layout;
    /**
     * Player container whose height the scroll listener sets to scrollPlayerHeight.
     * enterFullscreen sets it to MATCH_PARENT, and exitFullscreen sets it back to
     * fullPlayerHeight.
     */
    @BindView(R.id.video_player_view_layout)
    RelativeLayout video_player_view_layout;
    /**
     * Container of the texture view. While the page is scrolled, its bottom margin is half of
     * playerTopOffset, and enterFullscreen resets that margin to zero.
     */
    @BindView(R.id.video_texture_view_layout)
    RelativeLayout video_texture_view_layout;
    /**
     * Player view handed to AudioPlayerManager after each successful load. onDestroy releases it
     * and sets it to null, so any code that runs after destruction must not reach it.
     */
    @BindView(R.id.video_player_view)
    AliyunVodPlayerView mVideoPlayer;
    /**
     * Overlay made visible by adjustPlayerLayout and always kept 10dp taller than the visible
     * player, so the seek bar stays on screen while the player shrinks. It is hidden while
     * fullscreen.
     */
    @BindView(R.id.progress_rel)
    RelativeLayout progress_rel;
    @BindView(R.id.my_loading)
    ProgressBar my_loading;
    @BindView(R.id.my_thub)
    ImageView my_thub;
    @BindView(R.id.my_total_time)
    BaseTextView my_total_time;

    /**
     * Layer shown on a failed request, on a 404 result code and when there is no connection at
     * start. The ly_data_err and ly_data_neterr layouts inside it tell the two error cases apart.
     */
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;

    /**
     * Surface the shared manager renders into. bindTextureView passes it, together with -99, after
     * each successful load.
     */
    @BindView(R.id.video_texture_view)
    ListTextureView video_texture_view;

    /**
     * Set to the small fullscreen icon only for layout types other than 17 and 18.
     */
    @BindView(R.id.my_fullscreen)
    ImageView my_fullscreen;
    /**
     * Hidden together with iv_back while fullscreen. A click here goes to shareVideo.
     */
    @BindView(R.id.ll_right_container)
    View ll_right_container; // 分享按钮父布局

    /**
     * Seek bar handed to the player in initPlayer so that playback progress shows in the detail
     * layout.
     */
    @BindView(R.id.my_progress)
    SeekBar progress;

    /**
     * Shown only for a 404 result code, and the network-error layout is hidden at the same time.
     */
    @BindView(R.id.ly_data_err)
    LinearLayout ly_data_err;
    /**
     * Shown when there is no connection at start. initData makes a click on it retry
     * loadVideoDetail.
     */
    @BindView(R.id.ly_data_neterr)
    LinearLayout ly_data_neterr;

    @BindView(R.id.my_ly_complete_replay)
    LinearLayout my_ly_complete_replay;
    @BindView(R.id.my_ly_playerror_notice)
    LinearLayout my_ly_playerror_notice;
    /**
     * Visible only when the screen was opened with isFromDeepReading set to true.
     */
    @BindView(R.id.iv_deepreading_share)
    ImageView iv_deepreading_share;
    /**
     * Shown only when the latest-comments total is greater than 3. Its click opens the full
     * comment list.
     */
    @BindView(R.id.tv_all_comments)
    TextView mTvAllComments;

    /**
     * Adapter over boutiqueList. Each successful load appends the server's boutique items to it.
     */
    private NewsListAdapter boutiqueAdapter;

    /**
     * Adapter for hot comments. The latest-comments adapter below works the same way, and both
     * share one divider decoration built in initData.
     */
    private CommentAdapter hotCommentAdapter;
    private CommentAdapter lastCommentAdapter;
    /**
     * Horizontal adapter over recommendList, filled from getRecommend_list on each successful
     * load.
     */
    private VideoRecommendAdapter recommendAdapter;

    /*****精品文章的数据*/
    private List<MultiItemEntity> boutiqueList = new ArrayList<>();
    /*****推荐阅读的数据*/
    private List<NewsListInfoBean> recommendList = new ArrayList<>();
    /**
     * Whether the description text is shown. The expand icon and the title both toggle it and
     * rotate the icon to match.
     */
    private boolean descExpanded = false;
    /**
     * Item id taken from the uuid extra. It is used by the detail, praise and comment requests, by
     * the page-view reports and by the comment screens.
     */
    private String videoUuid;


    /**
     * Share content filled on each successful load and read by the platform share paths.
     * shareVideo overwrites only its image.
     */
    ShareModel shareModel = new ShareModel();
    SharePopupHelper articleStats = new SharePopupHelper();
    /**
     * Starts as an empty bean and is replaced only by a non-null server result. Handlers that fire
     * before the load completes therefore work on an object, not null, though its getters hold
     * whatever the empty bean defaults to.
     */
    private NewsDetailBean newsDetail = new NewsDetailBean();

    /**
     * Sent with the detail and praise requests. getLayoutId replaces it with the type extra, which
     * defaults to 2 when absent.
     */
    private String contentType = "2";

    /**
     * Backing list of the hot-comment adapter. The next list backs the latest-comment adapter, and
     * both grow through addData.
     */
    private List<CommentListBean> hotComments = new ArrayList<>();
    private List<CommentListBean> lastComments = new ArrayList<>();
    /**
     * Created lazily by showLoadingDialog with the coverUrl of that moment. dismissLoadingDialog
     * sets it back to null after dismissing it.
     */
    LoadingVideoDialog loadingDialog;
    /**
     * Comes from the isSurfaceToPaly extra. When true, a load refreshes the shared player's
     * existing state instead of restarting playback.
     */
    private boolean playFromSurface = false;
    /**
     * Comes from the fromlist extra. When true, onDestroy skips softRelease, and exitVideo can
     * return RESULT_OK while the shared player is still playing.
     */
    private boolean fromList = false;
    /**
     * Comes from the fromSpecial extra. When set, onDestroy may post a SpecialEvent, and boutique
     * video taps pass the flag on to the next video screen.
     */
    private boolean fromSpecial = false;
    /**
     * When true and the screen was not opened from a list, onDestroy calls softRelease and may
     * post SpecialEvent. Cleared on hand-off to another video or live screen and by
     * the swipe-back exit.
     */
    public boolean keepPlayerOnExit = true;
    /**
     * Comes from the isShowComment extra. The comment editor opens after each successful load,
     * even when the returned body was null.
     */
    private boolean showCommentOnLoad = false;
    /**
     * Gate for the pause() call in onPause. onResume sets it back to true every time the screen
     * returns to the foreground.
     */
    private boolean resumePlay = true;
    /**
     * The COVER_URL extra, empty when absent. It is given to the player and to the loading dialog
     * before the detail arrives.
     */
    private String coverUrl = "";
    /**
     * Inline player height: 56 percent of the screen width, truncated to int. For a 1080 px wide
     * screen, 1080 × 0.56 = 604.8, which becomes 604.
     */
    private final int collapsedHeight = (int) (DensityUtils.getScreenWidth(BaseApp.getInstance()) * 0.56);
    /**
     * fullPlayerHeight minus collapsedHeight. On a 1080 px wide screen with layout 18, this is
     * 1080 - 604 = 476.
     */
    private int controlBgHeight = 0;
    /**
     * Player height before any scrolling. adjustPlayerLayout chooses it from videoItemType, and
     * exitFullscreen restores it.
     */
    private int fullPlayerHeight = 0;
    /**
     * Last scrollPlayerHeight minus fullPlayerHeight, so it is zero or negative. It becomes
     * sl_layout's top margin, and half of it becomes the texture layout's bottom margin.
     * exitFullscreen reapplies it so the player returns to its scrolled position.
     */
    private int playerTopOffset;
    /**
     * Rationale dialog shown while the storage permission is denied. It is dismissed when the
     * permission is granted, or chained onto the reminder dialog when the request is refused.
     */
    private PermissionDialog permissionDialog;

    /**
     * Layout type from the showType extra, -1 when absent, replaced by the server's value when the
     * two differ. Type 17 takes the content height and plays in portrait, type 18 takes the screen
     * width, and any other value takes collapsedHeight.
     */
    private int videoItemType = -1;

    private boolean fromDeepReading = false;
    /**
     * Replaced by the mDeepReadingBean extra when the screen is opened from deep reading. That
     * extra may hold no bean, so the share click checks for null.
     */
    private DeepReadingBean deepReadingBean = new DeepReadingBean();
    /**
     * Comes from the source extra. It selects the page-view report that carries the extra
     * recommend argument.
     */
    private boolean fromSource = false;
    /**
     * Current clamped player height, computed by the scroll listener in adjustPlayerLayout.
     */
    private int scrollPlayerHeight;

    /**
     * Central exit used by finish, onBackPressed and the back buttons. In fullscreen it only
     * switches to Small mode and the screen stays open. Otherwise it sets a result and calls
     * super.finish, because this class's own finish routes back here and calling it would loop.
     */
    private void exitVideo() {
        if (AudioPlayerManager.getInstance().isFullScreen(mVideoPlayer)) {
            mVideoPlayer.switchScreenMode(ScreenMode.Small, mVideoPlayer.isPortrait());
        } else {
            if (fromList && AudioPlayerManager.getInstance().isPlaying()) {
                // Clearing resumePlay keeps onPause from calling pause() while this screen closes
                // over the list's ongoing playback.
                resumePlay = false;
                // The caller gets RESULT_OK in this branch and 533 in the else branch, which lets
                // it tell an exit over still-running list playback apart from a normal exit.
                setResult(RESULT_OK);
            } else {
                // Keeping the flag set lets onDestroy call softRelease, unless the screen came
                // from a list.
                keepPlayerOnExit = true;
                resumePlay = true;
                setResult(533);
            }
            super.finish();
        }
    }

    /**
     * Fetches the detail on an io thread and handles it on the main thread. A success fills the
     * page and starts or refreshes playback, while a failure or a 404 shows the no-data layer. It
     * can run more than once through the offline retry, and each success appends to the list
     * adapters, since addData adds to what is already there.
     */
    private void loadVideoDetail() {
        // The dialog is dismissed in onSuccess and onFailure. The dismiss that adjustPlayerLayout
        // posts can also close it.
        showLoadingDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).getVideoDetailInfo(videoUuid, contentType + "")
                .compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean newsdetail, String msg) {
                if (rl_nodata != null) {
                    rl_nodata.setVisibility(View.GONE);
                }
                dismissLoadingDialog();

                if (newsdetail != null) {
                    // 设置封面
                    ImageLoader.load(getApplicationContext(), newsdetail.getCover(), my_thub, true);

                    newsDetail = newsdetail;

                    // The duration arrives as a seconds string and must be numeric for
                    // parseDouble. The int cast applies to the parsed double before the multiply,
                    // so the fraction is dropped: "125.7" becomes 125 seconds, then 125000 ms for
                    // formatDuration.
                    if (!TextUtils.isEmpty(newsDetail.getExt_data().getDuration())) {//时长
                        my_total_time.setVisibility(View.VISIBLE);
                        my_total_time.setText(AppUtils.formatDuration((int) (Double.parseDouble(newsDetail.getExt_data().getDuration())) * 1000));
                    } else {
                        my_total_time.setVisibility(View.GONE);
                    }

                    // The server's type wins over the showType extra. The layout is rebuilt only
                    // when the two differ, so a matching extra avoids a second resize.
                    if (newsdetail.getExt_data() != null) {
                        int showType = newsdetail.getExt_data().getVideoItemType();
                        if (videoItemType != showType) {
                            videoItemType = showType;
                            adjustPlayerLayout();
                        }
                    }
                    // Only type 17 plays in portrait. Types 18, 19 and -1 all play in landscape.
                    if (videoItemType == 17) {
                        // 竖屏
                        mVideoPlayer.setPortrait(true);
                    } else {
                        // 横屏
                        mVideoPlayer.setPortrait(false);
                    }
                    mVideoPlayer.setTitle(newsDetail.getTitle());
                    // The + "" appends turn a null field into the text "null" rather than leaving
                    // it null. The card fields further down do not use this.
                    shareModel.setImage(newsDetail.getCover() + "");
                    shareModel.setShareType(6);
                    shareModel.setDesc(newsDetail.getDesc() + "");
                    shareModel.setTitle(newsDetail.getTitle() + "");
                    shareModel.setUrl(newsDetail.getShare_url() + "");
                    // The card text reuses the item description instead of having its own field.
                    shareModel.setCard_cover(newsDetail.getCard_cover());
                    shareModel.setCard_desc(newsDetail.getDesc());
                    shareModel.setPublishTime(newsDetail.getPublish_timestamp());

                    // With no video URL the player keeps whatever source it already had, but the
                    // view is still attached and the texture bound below.
                    if(!TextUtils.isEmpty(newsDetail.getExt_data().getVideo_url())) {
                        // 从头播放（不是点图标播放）
                        if(!playFromSurface) {
                            // When the screen was opened with "isSurfaceToPaly", softRelease is
                            // skipped here and refreshViewState replaces playCurrentVideo below.
                            // Otherwise softRelease runs first and playCurrentVideo starts playback.
                            AudioPlayerManager.getInstance().softRelease();
                        }
                        PlayerConstants.sourceType = "localSource";

                        // 设置视频在线播放
                        AudioPlayerManager.getInstance().setPlayerType(3);
                        // Only the hd slot is filled, with the item's URL. The cover URL is stored
                        // as the vid and the file size as the token.
                        UrlSource urlSource = new UrlSource();
                        urlSource.setUri(newsdetail.getExt_data().getVideo_url());

                        VideoSourceInfo bean = new VideoSourceInfo();
                        bean.setVid(newsDetail.getCover());
                        bean.setHdSource(urlSource);
                        // 原视频文件大小
                        bean.setToken(newsdetail.getExt_data().getSize());

                        mVideoPlayer.setVideoPlayBean(bean);
                    }

                    // 统一设置播放器
                    AudioPlayerManager.getInstance().attachVideoView(
                            mVideoPlayer, VideoDetailActivity.this);

                    // 播放视频
                    AudioPlayerManager.getInstance().bindTextureView(video_texture_view, -99);

                    // 播放视频
                    if(playFromSurface) {
                        AudioPlayerManager.getInstance().refreshViewState();
                    } else {
                        AudioPlayerManager.getInstance().playCurrentVideo();
                    }

                    // 设置点赞
                    NewsDetailActivity.setPraiseState(tvZan, newsdetail.getIs_praise(), newsdetail.getBottom_show());
                    // Static helpers in NewsDetailActivity style both praise controls from
                    // is_praise and bottom_show. setPraiseText then sets the label of the
                    // share-bar praise control.
                    NewsDetailActivity.setSharePraiseState(rel_share_zan, tvShareZan, iv_share_zan, newsdetail.getIs_praise(), newsdetail.getBottom_show());
                    NewsDetailActivity.setPraiseText(tvShareZan, newsdetail.getBottom_show());
                    // Server counts replace the layout's text only when present. An empty or null
                    // count leaves the current text.
                    if (!TextUtils.isEmpty(newsDetail.getZan_num())) {
                        tvZan.setText(newsDetail.getZan_num());
                    }
                    if (!TextUtils.isEmpty(newsDetail.getComment_num())) {
                        tvComment.setText(newsDetail.getComment_num());
                    }

                    mTvTitle.setText(newsdetail.getTitle());
                    expand_text_view.setText(newsdetail.getDesc());
                    // publish_timestamp holds seconds, and × 1000 gives the milliseconds
                    // formatMinute takes, so 1700000000 becomes 1700000000000. If the value fails
                    // to parse, the catch falls back to the server's preformatted publish_time. A
                    // full-width space separates the author from the time.
                    try {
                        mTvPersonInfo.setText(newsdetail.getHead_author() + "　"
                                + DateTimeUtils.formatMinute(Long.parseLong(newsdetail.getPublish_timestamp()) * 1000));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mTvPersonInfo.setText(newsdetail.getHead_author() + "　"
                                + newsdetail.getPublish_time());
                    }

                    //判断是否是先觉号
                    if ("1".equals(newsdetail.getIs_xjh())) {
                        // Only the first xjh_info entry is shown. This branch uses literal button
                        // text, while the column branch below uses string resources.
                        if (newsdetail.getXjh_info() != null && newsdetail.getXjh_info().size() != 0) {
                            //判断后端给的列表是否为空，不为空显示热门,显示取消订阅或者订阅
                            ly_gotocolumn.setVisibility(View.VISIBLE);
                            tv_popular_column_name.setText(newsdetail.getXjh_info().get(0).getInstitution_name() + "");
                            if ("1".equals(newsdetail.getXjh_info().get(0).getIs_subscribe())) {
                                tv_issub.setText("已关注");//已关注
                                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                            } else {
                                tv_issub.setText("+关注");//+关注
                                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                            }
                        } else {
                            //如果为空，则隐藏“热门专栏”模块
                            ly_gotocolumn.setVisibility(View.GONE);
                        }

                    } else {
                        //非先觉号
                        if (newsdetail.getColumn_info() != null && newsdetail.getColumn_info().size() != 0) {
                            //判断后端给的列表是否为空，不为空显示热门,显示取消订阅或者订阅
                            ly_gotocolumn.setVisibility(View.VISIBLE);
                            // Only the first column entry is shown. Later taps on the name or on
                            // the follow button read that same entry, so they depend on this block
                            // being visible only when the list is non-empty.
                            tv_popular_column_name.setText(newsdetail.getColumn_info().get(0).getColumn_name() + "");
                            if ("1".equals(newsdetail.getColumn_info().get(0).getIs_subscribe())) {
                                tv_issub.setText(getString(R.string.subscribed));//已订阅
                                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                            } else {
                                tv_issub.setText(getString(R.string.unsubscribed));//未订阅
                                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                            }
                        } else {
                            //如果为空，则隐藏“热门专栏”模块
                            ly_gotocolumn.setVisibility(View.GONE);
                        }

                    }
                    // 广告位
                    if (newsdetail.getAdvertisement_list() != null && newsdetail.getAdvertisement_list().size() != 0) {
                        // Only the first ad and its first cover image are used. An ad without a
                        // row or without covers hides the slot.
                        if (newsdetail.getAdvertisement_list().get(0).getRow() != null
                                && newsdetail.getAdvertisement_list().get(0).getRow().getCover_list() != null
                                && newsdetail.getAdvertisement_list().get(0).getRow().getCover_list().size() != 0) {
                            rl_ad.setVisibility(View.VISIBLE);
                            ImageLoader.load(context, newsdetail.getAdvertisement_list().get(0).getRow().getCover_list().get(0).getUrl() + ""
                                    , iv_ad, true);
                        } else {
                            // 没有封面
                            rl_ad.setVisibility(View.GONE);
                        }
                    } else {
                        //数据为空
                        rl_ad.setVisibility(View.GONE);
                    }
                    //判断是否是精品专题-精品文章
                    if (newsdetail.getBoutique_list() != null && newsdetail.getBoutique_list().size() != 0) {
                        // The adapter was built over boutiqueList, so the click handler's
                        // boutiqueList.get(position) sees the items added here.
                        rl_allislook.setVisibility(View.VISIBLE);
                        boutiqueAdapter.addData(newsDetail.getBoutique_list());

                    } else {
                        rl_allislook.setVisibility(View.GONE);
                    }

                    //设置更多推荐
                    if (newsdetail.getRecommend_list() != null && newsdetail.getRecommend_list().size() != 0) {
                        rl_more_recommend.setVisibility(View.VISIBLE);
                        // As with boutique items, the adapter shares recommendList, so the click
                        // handler reads the same items by position.
                        recommendAdapter.addData(newsdetail.getRecommend_list());

                    } else {
                        rl_more_recommend.setVisibility(View.GONE);
                    }

                    //设置热门评论
                    if (newsdetail.getComment_list() != null &&
                            newsdetail.getComment_list().getHot_comment() != null
                            && newsdetail.getComment_list().getHot_comment().size() != 0) {
                        tvHotcomment.setVisibility(View.VISIBLE);
                        rvCommentHot.setVisibility(View.VISIBLE);
                        // The hot-comments header and list appear only when the list is non-empty,
                        // and both are hidden otherwise.
                        hotCommentAdapter.addData(newsdetail.getComment_list().getHot_comment());
                    } else {
                        tvHotcomment.setVisibility(View.GONE);
                        rvCommentHot.setVisibility(View.GONE);
                    }

                    //设置最新评论
                    if (newsdetail.getComment_list() != null &&
                            newsdetail.getComment_list().getLast_comment() != null
                            && newsdetail.getComment_list().getLast_comment().getData() != null
                            && newsdetail.getComment_list().getLast_comment().getData().size() != 0) {
                        // The view-all link appears only when the total is above 3. A total of 12
                        // shows the link with the number 12, while a total of 3 hides it.
                        lastCommentAdapter.addData(newsdetail.getComment_list().getLast_comment().getData());
                        if (newsdetail.getComment_list().getLast_comment().getTotal()  > 3) {
                            mTvAllComments.setVisibility(View.VISIBLE);
                            mTvAllComments.setText("查看全部" + newsdetail.getComment_list().getLast_comment().getTotal() + "条评论>>");
                        } else {
                            mTvAllComments.setVisibility(View.GONE);
                        }
                    } else {
                        // With no latest comments, the adapter shows a tap-to-comment empty view,
                        // and the section header and view-all link are hidden.
                        setEmptyView(lastCommentAdapter);
                        mTvAllComments.setVisibility(View.GONE);
                        tv_lastcomment.setVisibility(View.GONE);
                    }

                }
                // Runs after every success and outside the null check, so the editor opens even
                // when the body was null.
                if (showCommentOnLoad) {
                    openComment();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailure(ApiException e) {
                // A failed request closes the loading dialog and shows rl_nodata. Which inner
                // error layout shows is left as it was.
                dismissLoadingDialog();
                rl_nodata.setVisibility(View.VISIBLE);
                super.onFailure(e);
            }

            @Override
            public void onResultCode(int code) {
                super.onResultCode(code);
                // A 404 result code shows the data-error layout in place of the network-error one.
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
     * Flips the follow state of the first xjh_info entry: it sends status 2 when is_subscribe is
     * 1, and 1 otherwise. The id goes as a one-element JSON array, so id "57" is sent as [57]. The
     * id must be a decimal integer string, or parseInt throws.
     */
    private void toggleXjhSubscribe() {
        if (newsDetail.getXjh_info() == null || newsDetail.getXjh_info().size() == 0) {
            return;
        }

        JsonArray ids = new JsonArray();
        ids.add(Integer.parseInt(newsDetail.getXjh_info().get(0).getId()));

        if ("1".equals(newsDetail.getXjh_info().get(0).getIs_subscribe())) {//已订阅
            requestXjhSubscribe("2", ids.toString());
        } else {
            requestXjhSubscribe("1", ids.toString());
        }
    }

    /**
     * Binds onClick to the listed views by numeric id. The switch below dispatches on the clicked
     * view's id.
     */
    @OnClick({2131297789, 2131296994, 2131296993, 2131296474, 2131296990, 2131296853, 2131297117, 2131296706,
            2131296699, 2131296670, 2131297710, 2131296767, 2131296768, 2131296769, 2131296738, 2131297627, 2131296675,
            2131297796, 2131297736, 2131297528, 2131297569, 2131297803})
    public void onClick(View view) {
        // Several ids share one action. Both back buttons call exitVideo, the two praise controls
        // use the same guard, and the title and the expand icon run the same description toggle.
        switch (view.getId()) {
            case R.id.iv_ad:
                // Opens the first ad's article in WebShowActivity with a share model. The tap
                // needs the ad's row and its ext_data, and without them it does nothing.
                if (newsDetail != null && newsDetail.getAdvertisement_list() != null && newsDetail.getAdvertisement_list().size() != 0
                        && newsDetail.getAdvertisement_list().get(0).getRow() != null
                        && newsDetail.getAdvertisement_list().get(0).getRow().getExt_data() != null) {
                    Bundle bundle = new Bundle();
                    ShareModel model = new ShareModel();
                    model.setTitle(newsDetail.getAdvertisement_list().get(0).getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(newsDetail.getAdvertisement_list().get(0).getRow().getUuid() + "");
                    model.setUrl(newsDetail.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", newsDetail.getAdvertisement_list().get(0).getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                break;
            case R.id.iv_back: //左上角的返回键
            case R.id.iv_nodata_left://无数据页面的左上角返回键
                // Goes through exitVideo, so a back tap in fullscreen only leaves fullscreen.
                exitVideo();
                break;
            case R.id.iv_deepreading_share:
                // deepReadingBean is null only when the extra lacked the bean, and then the tap is
                // ignored.
                if (deepReadingBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mDeepReadingBean", deepReadingBean);
                    startActivity(DeepReadingShareActivity.class, bundle);
                }
                break;
            // Opens the full comment list for this uuid. tv_comment does the same.
            case R.id.tv_all_comments: {
                Bundle bundle2 = new Bundle();
                bundle2.putString("uuid", videoUuid);
                startActivity(CommentListActivity.class, bundle2);
                break;
            }
            case R.id.ll_right_container:
                // shareVideo reports the share and refreshes shareModel's image. It does not
                // itself open a platform.
                shareVideo();
                break;
            case R.id.rel_share_zan:
                // A second praise is refused with a tip chosen from bottom_show. Otherwise
                // praise() sends the request.
                if (newsDetail != null) {
                    if ("1".equals(newsDetail.getIs_praise())) {
                        ToastUtils.showLongToast(NewsDetailActivity.praiseTip(newsDetail.getBottom_show()));
                    } else {
                        praise();
                    }
                }
                break;
            /**
             * 立即评论，点击跳转发表评论页面
             */
            case R.id.tv_write_comment:
                openComment();
                break;
            case R.id.tv_comment: {//点查看全部
                Bundle bundle = new Bundle();
                bundle.putString("uuid", videoUuid);
                startActivity(CommentListActivity.class, bundle);
                break;
            }
            case R.id.tv_zan:
                if (newsDetail != null) {
                    if ("1".equals(newsDetail.getIs_praise())) {
                        ToastUtils.showLongToast(NewsDetailActivity.praiseTip(newsDetail.getBottom_show()));
                    } else {
                        praise();
                    }
                }
                break;
            case R.id.tv_popular_column_name:
                // When is_xjh is 1, this opens the xjh user page with request 10001 when logged
                // out and 10000 when logged in, and only 10001 makes onActivityResult refresh the
                // follow state. Other items open the column page with the first column entry,
                // which exists only when the follow block was shown.
                if ("1".equals(newsDetail.getIs_xjh())) {//先觉号
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("mXjhBean", newsDetail.getXjh_info().get(0));
                    if (!CacheHelper.getBoolean("islogined", false)) {
                        startActivityForResult(XjhUserinfoActivity.class, 10001, bundle1);
                    } else {
                        startActivityForResult(XjhUserinfoActivity.class, 10000, bundle1);
                    }
                } else {
                    //传递给专栏详情页一个bean
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("mHotcolumBean", newsDetail.getColumn_info().get(0));
                    startActivity(AllPopularColumnActivity.class, bundle2);
                }
                break;
            case R.id.tv_share:
                shareVideo(); // 分享
                break;
            case R.id.iv_share_qq: // 分享QQ
                // SHARE_MEDIA.QQ is the only platform button that requests the storage permission
                // before sharing. The rationale dialog shows first when the permission is
                // currently denied.
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.QQ)) {
                    ToastUtils.showLongToast("尙未安装QQ,安装后可分享");
                    break;
                }
                if (newsDetail == null) {
                    break;
                }
                if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    permissionDialog.show();
                }
                // The grant result arrives asynchronously. The share model is checked only after
                // the grant, and a refusal shows the reminder dialog chained to the rationale
                // dialog.
                new com.luck.picture.lib.permissions.RxPermissions(this).request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                        .subscribe(granted -> {
                    if (granted) {
                        if (permissionDialog != null)
                            permissionDialog.dismiss();
                        if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                            ToastUtils.showLongToast("分享内容不能为空");
                            return;
                        }

                        // 分享
                        shareToPlatform(SHARE_MEDIA.QQ);
                    } else {
                        PermissionsDialog permissionsDialog = new PermissionsDialog(VideoDetailActivity.this);
                        permissionsDialog.setTipsResId(R.string.permissions_remind_share);
                        permissionsDialog.show();
                        permissionsDialog.setChainedDialog(permissionDialog);
                    }
                });
                break;
            case R.id.iv_share_wechat: // 分享微信
                // The WEIXIN, WEIXIN_CIRCLE and SINA paths check installation, the loaded detail
                // and the share model, then call shareToPlatform directly, without any permission
                // request.
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLongToast("尙未安装微信,安装后可分享");
                    break;
                }
                if (newsDetail == null) {
                    break;
                }
                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    break;
                }

                // 分享
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_share_wechat_circle: // 分享朋友圈
                // Circle sharing checks WEIXIN installation as its precondition, the same check as
                // the WEIXIN button.
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLongToast("尙未安装微信,安装后可分享");
                    break;
                }
                if (newsDetail == null) {
                    break;
                }
                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    break;
                }

                // 分享到朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.iv_share_sina: // 分享新浪微博
                if (!UMShareAPI.get(BaseApp.getInstance()).isInstall(this, SHARE_MEDIA.SINA)) {
                    ToastUtils.showLongToast("尙未安装微博,安装后可分享");
                    break;
                }
                if (newsDetail == null) {
                    break;
                }
                if (!NewsDetailActivity.isShareModelValid(shareModel)) {
                    ToastUtils.showLongToast("分享内容不能为空");
                    break;
                }

                // 分享
                shareToPlatform(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_exband:
                // Collapsing rotates the icon from 180 to 360 and expanding rotates it from 0 to
                // 180. The icon therefore ends upright when collapsed and flipped when expanded,
                // and fillAfter holds that end angle.
                if (descExpanded) {
                    rotateExpandIcon(180, 360);
                    descExpanded = false;
                    expand_text_view.setVisibility(View.GONE);
                } else {
                    rotateExpandIcon(0, 180);
                    descExpanded = true;
                    expand_text_view.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_issub:
                // xjh items need login first, and returning from LoginActivity with request 10001
                // refreshes the follow state. Column items handle login inside
                // toggleColumnSubscribe, which opens LoginActivity without asking for a result.
                if ("1".equals(newsDetail.getIs_xjh())) {
                    if (!CacheHelper.getBoolean("islogined", false)) {
                        showToast(R.string.s_please_login_tip);
                        startActivityForResult(LoginActivity.class, 10001);
                    } else {
                        toggleXjhSubscribe();
                    }
                } else {
                    toggleColumnSubscribe();
                }
                break;
            case R.id.tv_video_detail_title:
                // Same toggle as the expand icon, so tapping the title also shows or hides the
                // description and rotates the icon.
                if (descExpanded) {
                    rotateExpandIcon(180, 360);
                    descExpanded = false;
                    expand_text_view.setVisibility(View.GONE);
                } else {
                    rotateExpandIcon(0, 180);
                    descExpanded = true;
                    expand_text_view.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts a praise for this item. On success it sets is_praise to 1, restyles both controls and
     * adds one to the number shown in tvZan, so "12" becomes "13". If that text is not a plain
     * integer, parseInt throws and the catch swallows it: the praise style has already changed,
     * but the count stays.
     */
    private void praise() {
        showProgressDialog();
        RetrofitManager.getInstance().createApiService(ApiStore.class).detailPraise(contentType, videoUuid)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {
                        try {
                            newsDetail.setIs_praise("1");
                            NewsDetailActivity.setPraiseState(tvZan, newsDetail.getIs_praise(), newsDetail.getBottom_show());
                            NewsDetailActivity.setSharePraiseState(rel_share_zan, tvShareZan, iv_share_zan, newsDetail.getIs_praise(), newsDetail.getBottom_show());
                            int count = Integer.parseInt(tvZan.getText().toString().trim());
                            count++;
                            tvZan.setText(count + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog closes on either terminal path, completion or
                        // failure.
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
     * Subscribes or unsubscribes the first column entry depending on its is_subscribe, sending 1
     * to subscribe and 2 to unsubscribe. Logged-out users get a toast and LoginActivity instead,
     * with no result requested.
     */
    private void toggleColumnSubscribe() {
        if (!CacheHelper.getBoolean("islogined", false)) {
            showToast(R.string.s_please_login_tip);
            startActivity(LoginActivity.class);
        } else {
            // Any value other than "1", including null, counts as not subscribed.
            if (!"1".equals(newsDetail.getColumn_info().get(0).getIs_subscribe())) {//未订阅，进行订阅操作
                showProgressDialog();
                RetrofitManager.getInstance().createApiService(ApiStore.class)
                        .subscribe(newsDetail.getColumn_info().get(0).getColumn_id() + "", "1")
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(new ResultObserver<Response>() {

                            @Override
                            public void onSuccess(Response response, String msg) {

                                showToast(msg + "");
                                // On success the server message is toasted as it is, the entry is
                                // marked checked and the button takes the subscribed style.
                                newsDetail.getColumn_info().get(0).setChecked(true);
                                tv_issub.setText(getString(R.string.subscribed));//已订阅
                                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                            }

                            @Override
                            public void onComplete() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onFailure(ApiException e) {
                                // Subscribe failures go to
                                // NewsDetailActivity.handleSubscribeFailure along with the detail
                                // and the button. Unsubscribe failures only close the dialog.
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
                        .subscribe(newsDetail.getColumn_info().get(0).getColumn_id() + "", "2")
                        .compose(RxSchedulers.ioToMainThread())
                        .subscribe(new ResultObserver<Response>() {

                            @Override
                            public void onSuccess(Response response, String msg) {

                                showToast(msg + "");
                                newsDetail.getColumn_info().get(0).setChecked(false);
                                tv_issub.setText(getString(R.string.unsubscribed));//未订阅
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
    }


    /**
     * Vertical list with 1 px dividers inset 15dp on each side. Nested scrolling is off, so the
     * outer scroll view moves the list as part of the page instead of the list scrolling by
     * itself.
     */
    private void initBoutiqueList() {
        boutiqueAdapter = new NewsListAdapter(boutiqueList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder decorationBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        decorationBuilder.colorResId(R.color.dividing_line_color_new);
        decorationBuilder.marginResId(R.dimen.dp_15, R.dimen.dp_15);
        decorationBuilder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration decoration = decorationBuilder.build();
        rv_allislook.addItemDecoration(decoration);
        rv_allislook.setLayoutManager(layoutManager);
        rv_allislook.setAdapter(boutiqueAdapter);
        rv_allislook.setFocusable(false);
        rv_allislook.setNestedScrollingEnabled(false);
        // The shared NewsDetailActivity handler runs first. This class's handleItemClick then
        // opens the target and closes this screen.
        boutiqueAdapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity item = boutiqueList.get(position);
            NewsDetailActivity.handleItemClick(item, position, boutiqueAdapter);
            handleItemClick(item);
        });
    }

    /**
     * Horizontal recommendation row with 6dp white gaps between cards, also with nested scrolling
     * off.
     */
    private void initRecommendList() {
        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder decorationBuilder = new com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration.Builder(BaseApp.getInstance());
        decorationBuilder.colorResId(R.color.white);
        decorationBuilder.size(DensityUtils.dp2px(context, 6.0F));
        com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration decoration = decorationBuilder.build();
        rv_more_recommend.addItemDecoration(decoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recommendAdapter = new VideoRecommendAdapter(recommendList);
        rv_more_recommend.setLayoutManager(layoutManager);
        rv_more_recommend.setAdapter(recommendAdapter);
        rv_more_recommend.setFocusable(false);
        rv_more_recommend.setNestedScrollingEnabled(false);
        // A recommendation tap resets the shared player and sets result 533, then opens the target
        // by type string. "1" opens NewsDetailActivity, "2" VideoDetailActivity, "4"
        // GraphArticleDetailActivity, "6" LiveDetailActivity, "3" a special screen, "21"
        // AudioDetailActivity, and "50" or "101" WebShowActivity. The 50 and 101 paths leave this
        // screen open, while the others close it through super.finish, bypassing exitVideo.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            AudioPlayerManager.getInstance().reset();
            setResult(533);
            Bundle bundle = new Bundle();
            NewsListInfoBean item = recommendList.get(position);
            // Items must carry a non-null type, since equals is called on it directly.
            if (item.getType().equals("1")) {//新闻
                bundle.putString("uuid", item.getRow().getUuid());
                startActivity(NewsDetailActivity.class, bundle);
                super.finish();
            } else if (item.getType().equals("2")) { //视频
                bundle.putString("uuid", item.getRow().getUuid());
                if (item.getRow().getCover_list() != null && item.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", item.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(VideoDetailActivity.class, bundle);
                // Cleared after handing off to another video or live screen, so onDestroy skips
                // softRelease.
                keepPlayerOnExit = false;
                super.finish();
            } else if (item.getType().equals("4")) { //图文
                bundle.putString("uuid", item.getRow().getUuid());
                startActivity(GraphArticleDetailActivity.class, bundle);
                super.finish();
            } else if (item.getType().equals("6")) { //直播
                bundle.putString("uuid", item.getRow().getUuid());
                bundle.putString("type", "6");
                if (item.getRow().getCover_list() != null && item.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", item.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(LiveDetailActivity.class, bundle);
                keepPlayerOnExit = false;
                super.finish();
            } else if (item.getType().equals("3")) { //专题
                // Special type "3" opens SpecialDetailThirdActivity. Any other value opens
                // SpecialDetailActivity and passes the special_type on.
                if ("3".equals(item.getRow().getSpecial_type())) {
                    // H5专题
                    bundle.putString("uuid", item.getRow().getUuid());
                    startActivity(SpecialDetailThirdActivity.class, bundle);
                } else {
                    // 原生专题
                    bundle.putString("uuid", item.getRow().getUuid());
                    bundle.putString("special_type", item.getRow().getSpecial_type());
                    startActivity(SpecialDetailActivity.class, bundle);
                }
                super.finish();
            } else if (item.getType().equals("21")) { // 音频
                bundle.putString("uuid", item.getRow().getUuid());
                if (item.getRow().getCover_list() != null && item.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", item.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(AudioDetailActivity.class, bundle);
                super.finish();
            } else if (item.getType().equals("50")) {//公告
                // Web items need ext_data for their article URL. Without it nothing opens and the
                // screen stays.
                if (item.getRow().getExt_data() != null) {
                    ShareModel model = new ShareModel();
                    model.setTitle(item.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(item.getRow().getUuid() + "");
                    model.setUrl(item.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", item.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
            } else if (item.getType().equals("101")) {//专区(外链)
                if (item.getRow().getExt_data() != null) {
                    ShareModel model = new ShareModel();
                    model.setTitle(item.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(item.getRow().getUuid() + "");
                    model.setUrl(item.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", item.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
            }
            // Every tap is logged by uuid, including types that match no branch.
            NewsDetailActivity.logClick(item.getRow().getUuid());
        });
    }

    /**
     * Opens a boutique item by its item type after resetting the shared player and setting result
     * 533. It then always closes this screen with super.finish, even when nothing opens, as in the
     * default branch or when ext_data is missing. Video and live targets clear keepPlayerOnExit,
     * so onDestroy skips softRelease.
     */
    private void handleItemClick(MultiItemEntity item) {
        AudioPlayerManager.getInstance().reset();
        setResult(533);
        Bundle bundle = new Bundle();
        switch (item.getItemType()) {
            case 1:
                // Item type 1 dispatches on the type string like the recommendation row, except
                // that audio type "21" has no branch here.
                final NewsListInfoBean newsListInfoBean = (NewsListInfoBean) item;
                if (newsListInfoBean.getType().equals("1")) {//新闻
                    bundle.putString("uuid", newsListInfoBean.getRow().getUuid());
                    startActivity(NewsDetailActivity.class, bundle);
                } else if (newsListInfoBean.getType().equals("2")) { //视频
                    bundle.putString("uuid", newsListInfoBean.getRow().getUuid());
                    if (newsListInfoBean.getRow().getCover_list() != null && newsListInfoBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", newsListInfoBean.getRow().getCover_list().get(0).getUrl());
                    }
                    // The row's videoItemType becomes the showType extra: 19 and 18 pass through,
                    // and every other value becomes 17. The video screen is opened for a result
                    // with request code 999.
                    if (newsListInfoBean.getRow().getVideoItemType() == 19) {
                        bundle.putInt("showType", 19);
                        startActivityForResult(VideoDetailActivity.class, 999, bundle);
                    } else if (newsListInfoBean.getRow().getVideoItemType() == 18) {
                        bundle.putInt("showType", 18);

                        startActivityForResult(VideoDetailActivity.class, 999, bundle);
                    } else {
                        bundle.putInt("showType", 17);
                        startActivityForResult(VideoDetailActivity.class, 999, bundle);
                    }
                    keepPlayerOnExit = false;

                } else if (newsListInfoBean.getType().equals("4")) { //图文
                    bundle.putString("uuid", newsListInfoBean.getRow().getUuid());
                    startActivity(GraphArticleDetailActivity.class, bundle);
                } else if (newsListInfoBean.getType().equals("6")) { //直播
                    bundle.putString("uuid", newsListInfoBean.getRow().getUuid());
                    bundle.putString("type", "6");
                    if (newsListInfoBean.getRow().getCover_list() != null && newsListInfoBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", newsListInfoBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(LiveDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (newsListInfoBean.getType().equals("3")) { //专题
                    if ("3".equals(newsListInfoBean.getRow().getSpecial_type())) {
                        // H5专题
                        bundle.putString("uuid", newsListInfoBean.getRow().getUuid());
                        startActivity(SpecialDetailThirdActivity.class, bundle);
                    } else {
                        // 原生专题
                        bundle.putString("uuid", newsListInfoBean.getRow().getUuid());
                        bundle.putString("special_type", newsListInfoBean.getRow().getSpecial_type());
                        startActivity(SpecialDetailActivity.class, bundle);
                    }
                } else if (newsListInfoBean.getType().equals("50")) {//公告
                    if (newsListInfoBean.getRow().getExt_data() != null) {
                        ShareModel model = new ShareModel();
                        model.setTitle(newsListInfoBean.getRow().getTitle());
                        model.setDesc("来自示例新闻");
                        model.setUuid(newsListInfoBean.getRow().getUuid() + "");
                        model.setUrl(newsListInfoBean.getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", model);
                        bundle.putString("url", newsListInfoBean.getRow().getExt_data().getArticle_url());
                        startActivity(WebShowActivity.class, bundle);
                    }

                } else if (newsListInfoBean.getType().equals("101")) {//专区(外链)
                    if (newsListInfoBean.getRow().getExt_data() != null) {
                        ShareModel model = new ShareModel();
                        model.setTitle(newsListInfoBean.getRow().getTitle());
                        model.setDesc("来自示例新闻");
                        model.setUuid(newsListInfoBean.getRow().getUuid() + "");
                        model.setUrl(newsListInfoBean.getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", model);
                        bundle.putString("url", newsListInfoBean.getRow().getExt_data().getArticle_url());
                        startActivity(WebShowActivity.class, bundle);
                    }
                }
                NewsDetailActivity.logClick(newsListInfoBean.getRow().getUuid());
                break;
            // Item types 10 and 3 open their screen without checking the type string.
            case 10://图文
                final NewsListInfoBean framesbean = (NewsListInfoBean) item;

                bundle.putString("uuid", framesbean.getRow().getUuid());
                startActivity(GraphArticleDetailActivity.class, bundle);
                NewsDetailActivity.logClick(framesbean.getRow().getUuid());
                break;
            case 3://专题
                final NewsListInfoBean specialBean = (NewsListInfoBean) item;
                if ("3".equals(specialBean.getRow().getSpecial_type() )) {
                    bundle.putString("uuid", specialBean.getRow().getUuid());
                    startActivity(SpecialDetailThirdActivity.class, bundle);
                } else {
                    bundle.putString("uuid", specialBean.getRow().getUuid());
                    bundle.putString("special_type", specialBean.getRow().getSpecial_type());
                    startActivity(SpecialDetailActivity.class, bundle);
                }
                NewsDetailActivity.logClick(specialBean.getRow().getUuid());
                break;
            // Item type 6 handles only the type strings "1" and "101".
            case 6://置顶
                final NewsListInfoBean onlyTopBean = (NewsListInfoBean) item;
                if (onlyTopBean.getType().equals("1")) {//新闻
                    bundle.putString("uuid", onlyTopBean.getRow().getUuid());
                    startActivity(NewsDetailActivity.class, bundle);
                } else if (onlyTopBean.getType().equals("101")) {//专区(外链)
                    if (onlyTopBean.getRow().getExt_data() != null) {
                        ShareModel model = new ShareModel();
                        model.setTitle(onlyTopBean.getRow().getTitle());
                        model.setDesc("来自示例新闻");
                        model.setUuid(onlyTopBean.getRow().getUuid() + "");
                        model.setUrl(onlyTopBean.getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", model);
                        bundle.putString("url", onlyTopBean.getRow().getExt_data().getArticle_url());
                        startActivity(WebShowActivity.class, bundle);
                    }
                }
                NewsDetailActivity.logClick(onlyTopBean.getRow().getUuid());
                break;
            // Item types 7, 8 and 9 open the article URL in WebShowActivity and, unlike most other
            // cases, log no click.
            case 7:
                NewsListInfoBean bean = (NewsListInfoBean) item;
                if (bean.getRow().getExt_data() != null) {
                    ShareModel model = new ShareModel();
                    model.setTitle(bean.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(bean.getRow().getUuid() + "");
                    model.setUrl(bean.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", bean.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                break;
            case 8:
                NewsListInfoBean bean1 = (NewsListInfoBean) item;
                if (bean1.getRow().getExt_data() != null) {
                    ShareModel model = new ShareModel();
                    model.setTitle(bean1.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(bean1.getRow().getUuid() + "");
                    model.setUrl(bean1.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", bean1.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                break;
            case 2:
                final NewsListInfoBean livelistbean = (NewsListInfoBean) item;
                // Only this path forwards fromSpecial to the next video screen. Like item type 1,
                // it opens video for a result with request 999.
                if (livelistbean.getType().equals("2")) { // 视频
                    bundle.putString("uuid", livelistbean.getRow().getUuid());
                    if (fromSpecial) {
                        bundle.putBoolean("fromSpecial", true);
                    }
                    if (livelistbean.getRow().getCover_list() != null && livelistbean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", livelistbean.getRow().getCover_list().get(0).getUrl());
                    }
                    if (livelistbean.getRow().getVideoItemType() == 19) {
                        bundle.putInt("showType", 19);
                        startActivityForResult(VideoDetailActivity.class, 999, bundle);
                    } else if (livelistbean.getRow().getVideoItemType() == 18) {
                        bundle.putInt("showType", 18);

                        startActivityForResult(VideoDetailActivity.class, 999, bundle);
                    } else {
                        bundle.putInt("showType", 17);
                        startActivityForResult(VideoDetailActivity.class, 999, bundle);
                    }

                    keepPlayerOnExit = false;

                } else if (livelistbean.getType().equals("6")) { // 直播
                    bundle.putString("uuid", livelistbean.getRow().getUuid());
                    bundle.putString("type", "6");
                    if (livelistbean.getRow().getCover_list() != null && livelistbean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", livelistbean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(LiveDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                }
                NewsDetailActivity.logClick(livelistbean.getRow().getUuid());
                break;
            case 9:
                NewsListInfoBean urlLinkBean = (NewsListInfoBean) item;
                if (urlLinkBean.getRow().getExt_data() != null) {
                    ShareModel model = new ShareModel();
                    model.setTitle(urlLinkBean.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(urlLinkBean.getRow().getUuid() + "");
                    model.setUrl(urlLinkBean.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", urlLinkBean.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                break;
            // Item type 11 covers the same type strings as the recommendation row. It starts video
            // screens without a showType, so those screens begin at -1 until the server's type
            // arrives.
            case 11:
                NewsListInfoBean listBean = (NewsListInfoBean) item;
                if (listBean.getType().equals("1")) {//新闻
                    bundle.putString("uuid", listBean.getRow().getUuid());
                    startActivity(NewsDetailActivity.class, bundle);
                } else if (listBean.getType().equals("2")) { //视频
                    bundle.putString("uuid", listBean.getRow().getUuid());
                    if (listBean.getRow().getCover_list() != null && listBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", listBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(VideoDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (listBean.getType().equals("4")) { //图文
                    bundle.putString("uuid", listBean.getRow().getUuid());
                    startActivity(GraphArticleDetailActivity.class, bundle);
                } else if (listBean.getType().equals("6")) { //直播
                    bundle.putString("uuid", listBean.getRow().getUuid());
                    bundle.putString("type", "6");
                    if (listBean.getRow().getCover_list() != null && listBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", listBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(LiveDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (listBean.getType().equals("3")) { //专题
                    if ("3".equals(listBean.getRow().getSpecial_type())) {
                        bundle.putString("uuid", listBean.getRow().getUuid());
                        startActivity(SpecialDetailThirdActivity.class, bundle);
                    } else {
                        bundle.putString("uuid", listBean.getRow().getUuid());
                        bundle.putString("special_type", listBean.getRow().getSpecial_type());
                        startActivity(SpecialDetailActivity.class, bundle);
                    }
                } else if (listBean.getType().equals("21")) { // 音频
                    bundle.putString("uuid", listBean.getRow().getUuid());
                    if (listBean.getRow().getCover_list() != null && listBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", listBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(AudioDetailActivity.class, bundle);
                } else if (listBean.getType().equals("50")) {//公告
                    if (listBean.getRow().getExt_data() != null) {
                        ShareModel model = new ShareModel();
                        model.setTitle(listBean.getRow().getTitle());
                        model.setDesc("来自示例新闻");
                        model.setUuid(listBean.getRow().getUuid() + "");
                        model.setUrl(listBean.getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", model);
                        bundle.putString("url", listBean.getRow().getExt_data().getArticle_url());
                        startActivity(WebShowActivity.class, bundle);
                    }
                } else if (listBean.getType().equals("101") && listBean.getRow().getExt_data() != null) {//专区(外链)
                    ShareModel model = new ShareModel();
                    model.setTitle(listBean.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(listBean.getRow().getUuid() + "");
                    model.setUrl(listBean.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", listBean.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                NewsDetailActivity.logClick(listBean.getRow().getUuid());
                break;
            // Item type 12 opens only video ("2") and live ("6") targets.
            case 12:
                NewsListInfoBean videoListBean = (NewsListInfoBean) item;
                if (videoListBean.getType().equals("2")) { // 视频
                    bundle.putString("uuid", videoListBean.getRow().getUuid());
                    if (videoListBean.getRow().getCover_list() != null && videoListBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", videoListBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(VideoDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (videoListBean.getType().equals("6")) { // 直播
                    bundle.putString("uuid", videoListBean.getRow().getUuid());
                    bundle.putString("type", "6");
                    if (videoListBean.getRow().getCover_list() != null && videoListBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", videoListBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(LiveDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                }
                NewsDetailActivity.logClick(videoListBean.getRow().getUuid());
                break;
            // Same as item type 11, except that audio type "21" has no branch.
            case 13:
                NewsListInfoBean topListBean = (NewsListInfoBean) item;
                if (topListBean.getType().equals("1")) {//新闻
                    bundle.putString("uuid", topListBean.getRow().getUuid());
                    startActivity(NewsDetailActivity.class, bundle);
                } else if (topListBean.getType().equals("2")) { //视频
                    bundle.putString("uuid", topListBean.getRow().getUuid());
                    if (topListBean.getRow().getCover_list() != null && topListBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", topListBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(VideoDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (topListBean.getType().equals("4")) { //图文
                    bundle.putString("uuid", topListBean.getRow().getUuid());
                    startActivity(GraphArticleDetailActivity.class, bundle);
                } else if (topListBean.getType().equals("6")) { //直播
                    bundle.putString("uuid", topListBean.getRow().getUuid());
                    bundle.putString("type", "6");
                    if (topListBean.getRow().getCover_list() != null && topListBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", topListBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(LiveDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (topListBean.getType().equals("3")) { //专题
                    if ("3".equals(topListBean.getRow().getSpecial_type())) {
                        bundle.putString("uuid", topListBean.getRow().getUuid());
                        startActivity(SpecialDetailThirdActivity.class, bundle);
                    } else {
                        bundle.putString("uuid", topListBean.getRow().getUuid());
                        bundle.putString("special_type", topListBean.getRow().getSpecial_type());
                        startActivity(SpecialDetailActivity.class, bundle);
                    }
                } else if (topListBean.getType().equals("50")) {//公告
                    if (topListBean.getRow().getExt_data() != null) {
                        ShareModel model = new ShareModel();
                        model.setTitle(topListBean.getRow().getTitle());
                        model.setDesc("来自示例新闻");
                        model.setUuid(topListBean.getRow().getUuid() + "");
                        model.setUrl(topListBean.getRow().getExt_data().getArticle_url() + "");
                        bundle.putBoolean("ShareAble", true);
                        bundle.putSerializable("mShareModel", model);
                        bundle.putString("url", topListBean.getRow().getExt_data().getArticle_url());
                        startActivity(WebShowActivity.class, bundle);
                    }
                } else if (topListBean.getType().equals("101") && topListBean.getRow().getExt_data() != null) {//专区(外链)
                    ShareModel model = new ShareModel();
                    model.setTitle(topListBean.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(topListBean.getRow().getUuid() + "");
                    model.setUrl(topListBean.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", topListBean.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                NewsDetailActivity.logClick(topListBean.getRow().getUuid());
                break;
            // Only notices of type "50" with ext_data open a page. The click is logged either way.
            case 14:
                NewsListInfoBean noticeBean = (NewsListInfoBean) item;
                if (noticeBean.getType().equals("50") && noticeBean.getRow().getExt_data() != null) {//公告
                    ShareModel model = new ShareModel();
                    model.setTitle(noticeBean.getRow().getTitle());
                    model.setDesc("来自示例新闻");
                    model.setUuid(noticeBean.getRow().getUuid() + "");
                    model.setUrl(noticeBean.getRow().getExt_data().getArticle_url() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", model);
                    bundle.putString("url", noticeBean.getRow().getExt_data().getArticle_url());
                    startActivity(WebShowActivity.class, bundle);
                }
                NewsDetailActivity.logClick(noticeBean.getRow().getUuid());
                break;
            // Item type 15 covers the video, live and audio type strings.
            case 15:
                NewsListInfoBean mediaBean = (NewsListInfoBean) item;
                if (mediaBean.getType().equals("2")) { // 视频
                    bundle.putString("uuid", mediaBean.getRow().getUuid());
                    if (mediaBean.getRow().getCover_list() != null && mediaBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", mediaBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(VideoDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (mediaBean.getType().equals("6")) { // 直播
                    bundle.putString("uuid", mediaBean.getRow().getUuid());
                    bundle.putString("type", "6");
                    if (mediaBean.getRow().getCover_list() != null && mediaBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", mediaBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(LiveDetailActivity.class, bundle);
                    keepPlayerOnExit = false;
                } else if (mediaBean.getType().equals("21")) { // 音频
                    bundle.putString("uuid", mediaBean.getRow().getUuid());
                    if (mediaBean.getRow().getCover_list() != null && mediaBean.getRow().getCover_list().size() != 0) {
                        bundle.putString("COVER_URL", mediaBean.getRow().getCover_list().get(0).getUrl());
                    }
                    startActivity(AudioDetailActivity.class, bundle);
                }
                NewsDetailActivity.logClick(mediaBean.getRow().getUuid());
                break;
            // Item types 24 and 25 open the audio screen without checking the type string.
            case 24: // 音频
                NewsListInfoBean audioBean = (NewsListInfoBean) item;
                bundle.putString("uuid", audioBean.getRow().getUuid());
                if (audioBean.getRow().getCover_list() != null && audioBean.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", audioBean.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(AudioDetailActivity.class, bundle);
                NewsDetailActivity.logClick(audioBean.getRow().getUuid());
                break;
            case 25: // 音频
                NewsListInfoBean audioBean2 = (NewsListInfoBean) item;
                bundle.putString("uuid", audioBean2.getRow().getUuid());
                if (audioBean2.getRow().getCover_list() != null && audioBean2.getRow().getCover_list().size() != 0) {
                    bundle.putString("COVER_URL", audioBean2.getRow().getCover_list().get(0).getUrl());
                }
                startActivity(AudioDetailActivity.class, bundle);
                NewsDetailActivity.logClick(audioBean2.getRow().getUuid());
                break;
            default:
                break;
        }
        // Runs for every item type, including the default, so any boutique tap closes this screen.
        super.finish();
    }

    /**
     * Tapping the empty view opens the comment editor. resumePlay is cleared first so onPause does
     * not call pause().
     */
    protected void setEmptyView(BaseQuickAdapter adapter) {
        // A new empty view is inflated for each call, with no parent. The listener sits on
        // ll_empty_layout inside it, so taps outside that child do nothing.
        View emptyView = View.inflate(context, R.layout.layout_empty_no_data_comment, null);
        emptyView.findViewById(R.id.ll_empty_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resumePlay = false;
                Bundle bundle = new Bundle();
                bundle.putString("uuid", videoUuid);
                startActivity(SendCommentActivity.class, bundle);
            }
        });
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected int getLayoutId() {
        // Reads the launch extras before returning the layout. getExtras is used without a check,
        // so every launch must pass an extras bundle. Missing keys fall back to type "2", an empty
        // cover, showType -1 and false for every flag.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        videoUuid = bundle.getString("uuid");
        contentType = bundle.getString("type", "2");
        coverUrl = bundle.getString("COVER_URL", "");
        // The key is spelled isSurfaceToPaly, and callers must use exactly that spelling.
        playFromSurface = bundle.getBoolean("isSurfaceToPaly", false);
        fromList = bundle.getBoolean("fromlist", false);
        fromSpecial = bundle.getBoolean("fromSpecial", false);
        showCommentOnLoad = bundle.getBoolean("isShowComment", false);
        videoItemType = bundle.getInt("showType", -1);
        fromSource = bundle.getBoolean("source", false);
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initStatusBar() {
        // White status bar with dark icons, fitting system windows. exitFullscreen reapplies the
        // same settings after fullscreen hides the bars.
        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    public static void setFlag(boolean isPlay) {
    }

    /**
     * On API 21 and above, enables content transitions with an Explode animation for entering and
     * leaving, then runs the base swipe-back setup. Window.requestFeature throws once content has
     * been added, so this hook must run before the layout is set.
     */
    @Override
    protected void initSwipeBack() {
        //兼容5.0版本以下
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setEnterTransition(new Explode());
            getWindow().setExitTransition(new Explode());
        }
        super.initSwipeBack();
    }

    /**
     * Dismisses and drops the loading dialog, so the next showLoadingDialog builds a new one with the
     * current coverUrl.
     */
    public void dismissLoadingDialog() {
        // Only a showing dialog is dropped. A created but hidden dialog stays, and
        // showLoadingDialog reuses it with its original cover.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Sizes the player stack for videoItemType. When the full height differs from collapsedHeight,
     * it also installs a scroll listener that shrinks the player as the page scrolls. On a 1080 px
     * wide screen with type 18: full height 1080, collapsed 604, spacer 476, scroll view top
     * margin 604. It runs from initData and again from loadVideoDetail when the server's type
     * differs.
     */
    public void adjustPlayerLayout(){
        if(videoItemType == 17){ // 竖屏,视频全屏
            // Type 17 uses the cached content height, so the player fills the content area before
            // any scrolling.
            fullPlayerHeight = DimensionCache.getContentHeight();
        } else if (videoItemType == 18){
            // Type 18 is square, as tall as the screen is wide.
            fullPlayerHeight = DensityUtils.getScreenWidth(this) * 1;
        } else {
            // Every other type, including -1 and 19, uses the collapsed height. Full and collapsed
            // heights then match, and no scroll listener is added.
            fullPlayerHeight = collapsedHeight;
            my_fullscreen.setImageResource(R.mipmap.video_little_full);
        }

        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) sl_layout.getLayoutParams());
        layoutParams.height = fullPlayerHeight;
        sl_layout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams surfaceLayout = ((RelativeLayout.LayoutParams) video_texture_view_layout.getLayoutParams());
        surfaceLayout.height = fullPlayerHeight;
        video_texture_view_layout.setLayoutParams(surfaceLayout);

        mVideoPlayer.setVideoHeight(fullPlayerHeight);

        RelativeLayout.LayoutParams layoutParams2 = ((RelativeLayout.LayoutParams) video_player_view_layout.getLayoutParams());
        layoutParams2.height = fullPlayerHeight;
        video_player_view_layout.setLayoutParams(layoutParams2);

        // The overlay is made visible and kept 10dp taller than the player. At density 3, 10dp is
        // 30 px, so a 1080 px player gets an 1110 px overlay.
        progress_rel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams progressParams = ((RelativeLayout.LayoutParams) progress_rel.getLayoutParams());
        progressParams.height = fullPlayerHeight + DensityUtils.dp2px(this, 10f);
        progress_rel.setLayoutParams(progressParams);

        // The spacer fills the gap between the two heights and is zero when they match.
        controlBgHeight = fullPlayerHeight - collapsedHeight;
        LinearLayout.LayoutParams controlLayoutParams = ((LinearLayout.LayoutParams) control_layout_bg.getLayoutParams());
        controlLayoutParams.height = controlBgHeight;
        control_layout_bg.setLayoutParams(controlLayoutParams);

        RelativeLayout.LayoutParams scrollParams = ((RelativeLayout.LayoutParams) scroll.getLayoutParams());
        // Content starts at collapsedHeight, and the spacer pushes it down to the full height
        // until the page scrolls.
        scrollParams.topMargin = collapsedHeight;
        scroll.setLayoutParams(scrollParams);

        // With no height difference there is nothing to shrink, so the listener is not attached.
        if(collapsedHeight != fullPlayerHeight) {
            // 有滑动进度条，有滑动背景
            // 视频滑出屏幕时，进度条还应该在屏幕
            scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            video_player_view_layout.getLayoutParams();
                    // Clamps full minus scrollY into the range from collapsedHeight to
                    // fullPlayerHeight. With full 1080 and collapsed 604, scrollY 300 gives 780.
                    // scrollY 600 gives 480, which is raised to 604. An overscroll of -20 gives
                    // 1100, which is lowered to 1080.
                    scrollPlayerHeight = (fullPlayerHeight - scrollY) > collapsedHeight ? (fullPlayerHeight - scrollY) : collapsedHeight;
                    scrollPlayerHeight = scrollPlayerHeight > fullPlayerHeight ? fullPlayerHeight : scrollPlayerHeight;
                    layoutParams.height = scrollPlayerHeight;

                    video_player_view_layout.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams pl = ((RelativeLayout.LayoutParams) progress_rel.getLayoutParams());
                    pl.height = scrollPlayerHeight + DensityUtils.dp2px(VideoDetailActivity.this, 10f);
                    progress_rel.setLayoutParams(pl);

                    // The offset is zero when unscrolled and reaches collapsed minus full when
                    // fully shrunk. With the numbers above, scrollY 300 gives -300, which moves
                    // sl_layout up 300 px and sets the texture layout's bottom margin to -150.
                    playerTopOffset = scrollPlayerHeight - fullPlayerHeight;
                    RelativeLayout.LayoutParams layoutParams2 = ((RelativeLayout.LayoutParams) sl_layout.getLayoutParams());
                    layoutParams2.topMargin =  playerTopOffset;
                    sl_layout.setLayoutParams(layoutParams2);

                    RelativeLayout.LayoutParams layoutParams3 = ((RelativeLayout.LayoutParams) video_texture_view_layout.getLayoutParams());
                    layoutParams3.bottomMargin = playerTopOffset / 2;
                    video_texture_view_layout.setLayoutParams(layoutParams3);

                }
            });
        }
        // Posting with zero delay runs the dismiss on a later pass of the main loop, after the
        // current setup has finished.
        mVideoPlayer.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 0);
    }

    /**
     * 分享：申请存储权限后上报分享并获取带水印的分享图
     */
    public void shareVideo() {

        // Needs the storage permission: it shows the rationale dialog when the permission is
        // currently denied, then requests it. On grant it fires a share report and asks
        // share_watermark for a watermarked version of the cover. The result goes into
        // shareModel's image, or the plain cover on failure.
        if (newsDetail != null) {
            if (PermissionUtils.isPermissionDenied(BaseApp.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionDialog = new PermissionDialog(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionDialog.show();
            }

            new com.luck.picture.lib.permissions.RxPermissions(this)
                    .request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                    .subscribe(granted -> {
                        if (granted) {
                            if (permissionDialog != null)
                                permissionDialog.dismiss();
                            // The report is subscribed and observed on io threads, and its result
                            // is ignored.
                            RetrofitManager.getInstance().createApiService(ApiStore.class).pv(
                                    "bjnews", "share", "article_detail", "android", videoUuid + "")
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe(new ResultObserver<Response>() {
                                        @Override
                                        public void onSuccess(Response result, String msg) {
                                        }
                                    });

                            String shareLogoUrl = newsDetail.getCover();
                            // share_watermark takes the cover URL Base64-encoded with DEFAULT
                            // flags, which wrap long output and end it with a newline. The cover
                            // must be non-null for getBytes.
                            String shareUri = Base64.encodeToString(shareLogoUrl.getBytes(), Base64.DEFAULT);

                            showProgressDialog();
                            RetrofitManager.getInstance().createApiService(ApiStore.class).share_watermark(shareUri, "2", "")
                                    .compose(RxSchedulers.ioToMainThread())
                                    .subscribe(new ResultObserver<ShareWatermarkBean>() {
                                        @Override
                                        public void onSuccess(ShareWatermarkBean response, String msg) {
                                            shareModel.setImage(response.getShare_logo_url());
                                        }

                                        @Override
                                        public void onComplete() {
                                            dismissProgressDialog();
                                        }

                                        @Override
                                        public void onFailure(ApiException e) {
                                            dismissProgressDialog();
                                            shareModel.setImage(shareLogoUrl);
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            super.onSubscribe(d);
                                            addDisposable(d);
                                        }
                                    });

                        } else {
                            PermissionsDialog permissionsDialog = new PermissionsDialog(this);
                            permissionsDialog.setTipsResId(R.string.permissions_remind_share);
                            permissionsDialog.show();
                            permissionsDialog.setChainedDialog(permissionDialog);
                        }
                    });
        }
    }

    /**
     * Clears resumePlay so onPause does not call pause() while the comment editor is open.
     */
    public void openComment() {
        resumePlay = false;
        Bundle bundle = new Bundle();
        bundle.putString("uuid", videoUuid);
        startActivity(SendCommentActivity.class, bundle);
    }

    /**
     * Builds the dialog once per showing cycle with the current coverUrl and shows it only when
     * hidden, so repeated calls never stack two dialogs.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingVideoDialog(this, coverUrl);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Any call to finish on this activity goes through exitVideo. Code here that must really close
     * the screen calls super.finish instead.
     */
    @Override
    public void finish() {
        exitVideo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 is used both for LoginActivity from the follow button and for the xjh user
        // page when logged out. Returning from either refetches the follow state.
        if (requestCode == 10001) {
            refreshSubscribeState();
        }
        // Forwarded on every result so that UMShareAPI can complete shares that went out through
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitVideo, so in fullscreen it restores the inline player instead of
        // leaving the screen.
        exitVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshOrientation();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        refreshOrientation();
    }

    private void refreshOrientation() {
    }

    @Override
    protected void onResume() {
        // Set before the base resume, so a later onPause pauses again after the comment editor or
        // another screen returns here.
        resumePlay = true;
        super.onResume();
        refreshOrientation();

        if (mVideoPlayer != null) {
            // Turns auto play back on in the shared manager and lets the player refresh its layout
            // after the screen returns.
            AudioPlayerManager.getInstance().setAutoPlay(true);
            mVideoPlayer.onConfigurationChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The view is released on every destroy. Only the shared player's soft release depends on
        // the flags below.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        // softRelease and the SpecialEvent run only when the screen was not opened from a list
        // and did not hand the player to another video or live screen.
        if(!fromList && keepPlayerOnExit) {
            AudioPlayerManager.getInstance().softRelease();
            if(fromSpecial) {
                SpecialEvent event = new SpecialEvent();
                event.setVideoDetail(true);
                EventBus.getDefault().post(event);
            }
        }

        // Pairs with the register call in initData. Without it, the destroyed instance would keep
        // receiving follow events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AudioPlayerManager.getInstance().setManualPause(false);
        // pause() is called only while resumePlay is true. It is false after openComment, the
        // empty-comment tap, the swipe-back exit, or closing back to a playing list. The
        // manual-pause flag is cleared on every pause.
        if (resumePlay) {
            AudioPlayerManager.getInstance().pause();
        }
        super.onPause();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return !DeviceUtils.isOppo();
    }

    @Override
    public void onSwipeBackLayoutCancel() {
        super.onSwipeBackLayoutCancel();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Keeps the screen on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registered here and unregistered in onDestroy. The two @Subscribe handlers below run on
        // the main thread.
        EventBus.getDefault().register(this);

        // Swipe-back is turned off at start, whatever isSupportSwipeBack returns.
        setSwipeBackEnable(false);

        // Built up front because shareToPlatform and every shareListener callback use shareDialog
        // without a null check.
        shareDialogBuilder = new AlertDialog.Builder(context, R.style.MyDialog);
        shareDialogBuilder.setView(R.layout.share_loading);
        shareDialog = shareDialogBuilder.create();
        shareDialog.setCancelable(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fromDeepReading = bundle.getBoolean("isFromDeepReading", false);
            if (fromDeepReading) {
                deepReadingBean = (DeepReadingBean) bundle.getSerializable("mDeepReadingBean");
                iv_deepreading_share.setVisibility(View.VISIBLE);
            }
        }

        // Lists are set up before any load, so the adapters exist when loadVideoDetail adds data.
        initBoutiqueList();
        initRecommendList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvCommentHot.setLayoutManager(layoutManager);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder decorationBuilder = new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(BaseApp.getInstance());
        decorationBuilder.colorResId(R.color.dividing_line_color_new);
        decorationBuilder.size(1);
        com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration decoration = decorationBuilder.build();
        rvCommentHot.addItemDecoration(decoration);
        hotCommentAdapter = new CommentAdapter(hotComments);
        rvCommentHot.setAdapter(hotCommentAdapter);
        rvCommentHot.setFocusable(false);
        rvCommentHot.setNestedScrollingEnabled(false);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(context);
        rv_comment_last.setLayoutManager(mLayoutManager2);
        // Both comment lists use the same decoration instance.
        rv_comment_last.addItemDecoration(decoration);
        lastCommentAdapter = new CommentAdapter(lastComments);
        rv_comment_last.setAdapter(lastCommentAdapter);
        rv_comment_last.setFocusable(false);
        rv_comment_last.setNestedScrollingEnabled(false);
        // When offline at start, this shows a toast, sets a retry click on the network-error
        // layout and shows the no-data layer. The load below is still attempted.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            ToastUtils.showLongToastRes(R.string.network_unavailability);
            ly_data_neterr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadVideoDetail();
                }
            });
            rl_nodata.setVisibility(View.VISIBLE);
            ly_data_err.setVisibility(View.GONE);
            ly_data_neterr.setVisibility(View.VISIBLE);
        }

        // 设置播放器父容器
        initPlayer();
        // 设置窗口大小
        adjustPlayerLayout();
        // Order matters here. initPlayer configures the view, adjustPlayerLayout sizes it from the
        // extra's showType, and loadVideoDetail may resize it again once the server's type
        // arrives.
        loadVideoDetail();

        // 推荐上报
        if(fromSource) {
            // One page-view report is fired per open, with the recommend argument added when the
            // source extra is set. Its result is ignored.
            RetrofitManager.getInstance().createApiService(ApiStore.class).pv(
                    "bjnews", "pv", "article_detail", "android", videoUuid + "", "recommend")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response result, String msg) {
                        }
                    });
        } else {
            RetrofitManager.getInstance().createApiService(ApiStore.class).pv(
                    "bjnews", "pv", "article_detail", "android", videoUuid + "")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new ResultObserver<Response>() {
                        @Override
                        public void onSuccess(Response result, String msg) {
                        }
                    });
        }
    }


    /*===================================分享内容====================================*/

    AlertDialog.Builder shareDialogBuilder;
    /**
     * Cancelable loading dialog shown by shareToPlatform and closed by every shareListener
     * callback.
     */
    AlertDialog shareDialog;

    /**
     * 分享结果回调
     */
    private UMShareListener shareListener = new UMShareListener() {

        // Each callback closes the share dialog. onStart closes it as soon as sharing begins, and
        // onError also shows a failure toast. Cancel, error and result also close the progress
        // dialog.
        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            dismissProgressDialog();
            shareDialog.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {
            dismissProgressDialog();
            ToastUtils.showLongToastRes(R.string.s_share_fail);
            shareDialog.dismiss();
        }

        @Override
        public void onResult(SHARE_MEDIA arg0) {
            dismissProgressDialog();
            shareDialog.dismiss();
        }

        @Override
        public void onStart(SHARE_MEDIA arg0) {
            shareDialog.dismiss();
        }
    };


    /**
     * Mirrors a subscription change of this item's column, posted elsewhere, and writes
     * is_subscribe into the first column_info entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSubscribeColumn(RefreshSubscribeColumnEvent event) {
        if (event != null && newsDetail != null && newsDetail.getColumn_info() != null && newsDetail.getColumn_info().size() != 0
                && TextUtils.equals(event.getColumn_id(), newsDetail.getColumn_info().get(0).getColumn_id())) {
            if ("1".equals(event.getIs_subscribe())) {
                tv_issub.setText(getString(R.string.subscribed));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
            } else {
                tv_issub.setText(getString(R.string.unsubscribed));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
            }
            // Writes the event's value back, so the next tap on the button sends the opposite
            // request.
            newsDetail.getColumn_info().get(0).setIs_subscribe(event.getIs_subscribe());
        }
    }


    /**
     * Restyles the follow button from any XjhScribeEvent, using the added_follow and add_follow
     * strings, whichever xjh entry the event carries. requestXjhSubscribe posts this event too, so
     * this screen also receives its own change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXjhScribeEvent(XjhScribeEvent event) {
        XjhBean mXjhBean = event.getmXjhBean();
        if (mXjhBean != null && event != null) {

            if ("1".equals(mXjhBean.getIs_subscribe())) {
                tv_issub.setText(BaseApp.getInstance().getString(R.string.added_follow));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
            } else {
                tv_issub.setText(BaseApp.getInstance().getString(R.string.add_follow));
                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
            }
        }
    }

    /**
     * Configures the view before any source exists. It sets play tag 4 (enterFullscreen switches
     * to 5 and exitFullscreen back to 4), turns sound on, and hands over the detail seek bar. It
     * also registers this activity as the fullscreen listener, hides the info display and passes
     * the cover from the extras.
     */
    private void initPlayer() {
        mVideoPlayer.setPlayTag(4);
        AudioPlayerManager.getInstance().setSoundOn(true);
        mVideoPlayer.setVideoDetailSeekBar(progress);
        mVideoPlayer.setOnFullListener(this);
        mVideoPlayer.setInfoDisplay(false, View.GONE);
        mVideoPlayer.setCoverUrl(coverUrl);
        mVideoPlayer.onActivityResume();
    }

    /**
     * Refetches the detail only to refresh the xjh follow block after returning from login or the
     * xjh page. The rest of the page and non-xjh items are left untouched, and a response with no
     * xjh entries changes nothing.
     */
    private void refreshSubscribeState() {
        RetrofitManager.getInstance().createApiService(ApiStore.class).getVideoDetailInfo(videoUuid, contentType + "")
                .compose(RxSchedulers.ioToMainThread()).subscribe(new ResultObserver<NewsDetailBean>() {
            @Override
            public void onSuccess(NewsDetailBean newsdetail, String msg) {
                if (newsdetail != null) {
                    if ("1".equals(newsdetail.getIs_xjh())) {

                        if (newsdetail.getXjh_info() != null && newsdetail.getXjh_info().size() != 0) {
                            //判断后端给的列表是否为空，不为空显示热门,显示取消订阅或者订阅
                            ly_gotocolumn.setVisibility(View.VISIBLE);
                            tv_popular_column_name.setText(newsdetail.getXjh_info().get(0).getInstitution_name() + "");
                            if ("1".equals(newsdetail.getXjh_info().get(0).getIs_subscribe())) {
                                tv_issub.setText("已关注");//已关注
                                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                                tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                            } else {
                                tv_issub.setText("+关注");//+关注
                                tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                                tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                            }
                        }
                    }
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailure(ApiException e) {
                super.onFailure(e);
            }

            @Override
            public void onResultCode(int code) {
                super.onResultCode(code);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }


    // 全屏后，隐藏分享
    private void enterFullscreen() {
        // Entering fullscreen hides the back and share controls, switches the play tag to 5 and
        // clears the scroll offsets so the player fills the window. It also hides the progress
        // overlay and the system bars.
        iv_back.setVisibility(View.INVISIBLE);
        ll_right_container.setVisibility(View.INVISIBLE);

        mVideoPlayer.setPlayTag(5);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                sl_layout.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // A top margin of 0 undoes the scroll offset, and exitFullscreen later restores it from
        // playerTopOffset.
        layoutParams.topMargin = 0;
        sl_layout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams surfaceLayout = (RelativeLayout.LayoutParams)
                video_texture_view_layout.getLayoutParams();
        surfaceLayout.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        surfaceLayout.bottomMargin = 0;
        video_texture_view_layout.setLayoutParams(surfaceLayout);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                video_player_view_layout.getLayoutParams();
        layoutParams2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        video_player_view_layout.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                mVideoPlayer.getLayoutParams();
        layoutParams3.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        mVideoPlayer.setLayoutParams(layoutParams3);

        progress_rel.setVisibility(View.INVISIBLE);

        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_BAR);
        immersionBar.fitsSystemWindows(false);
        immersionBar.init();
    }

    /**
     * Restores the inline state: visible controls, play tag 4, fullPlayerHeight and the last
     * scroll offset, so the player returns to where scrolling left it. It then shows the bars with
     * the same settings as initStatusBar.
     */
    private void exitFullscreen() {
        iv_back.setVisibility(View.VISIBLE);
        ll_right_container.setVisibility(View.VISIBLE);

        mVideoPlayer.setPlayTag(4);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                sl_layout.getLayoutParams();
        layoutParams.height = fullPlayerHeight;
        layoutParams.topMargin = playerTopOffset;
        sl_layout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                video_player_view_layout.getLayoutParams();
        layoutParams2.height = fullPlayerHeight;
        video_player_view_layout.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams surfaceLayout = (RelativeLayout.LayoutParams)
                video_texture_view_layout.getLayoutParams();
        surfaceLayout.bottomMargin = playerTopOffset / 2;
        video_texture_view_layout.setLayoutParams(surfaceLayout);

        progress_rel.setVisibility(View.VISIBLE);

        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_SHOW_BAR);
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    /**
     * A swipe-back exit clears both flags, so onPause leaves playback alone and onDestroy skips
     * softRelease. It also removes the player's child views before the base finishes the screen.
     */
    @Override
    public void onSwipeBackLayoutExecuted() {
        keepPlayerOnExit = false;
        resumePlay = false;
        mVideoPlayer.removeAllViews();
        super.onSwipeBackLayoutExecuted();
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        super.onSwipeBackLayoutSlide(slideOffset);
    }

    @Override
    public void onFullScreenChanged(boolean isFull, boolean fromTouch) {
        // Both branches route by isFull alone, so a touch and a rotation produce the same layout.
        if(fromTouch) {
            if(isFull) {
                enterFullscreen(); // 点击全屏
            } else {
                exitFullscreen();
            }
        } else {
            if(isFull) {
                enterFullscreen();
            } else {
                exitFullscreen();
            }
        }
    }

    /**
     * Rotates the expand icon about its centre over 400 ms, plays once and holds the end angle.
     */
    public void rotateExpandIcon(float from, float to) {
        RotateAnimation rotateAnimation = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(400);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);

        iv_exband.setAnimation(rotateAnimation);
        iv_exband.startAnimation(rotateAnimation);
    }

    /**
     * Shares the item's page to the given platform. It shows both loading dialogs and asks
     * share_watermark for a watermarked cover. It then builds a UMWeb from shareModel's URL, title
     * and description, with that image as the thumbnail, or with the plain cover if the watermark
     * request fails. shareListener receives the outcome.
     */
    private void shareToPlatform(SHARE_MEDIA shareMedia){
        // 获取带水印的分享图，失败时使用封面
        String shareLogoUrl = newsDetail.getCover();
        String shareUri = Base64.encodeToString(shareLogoUrl.getBytes(), Base64.DEFAULT);

        showProgressDialog();
        // shareDialog is closed by shareListener, not by this request's completion.
        shareDialog.show();
        RetrofitManager.getInstance().createApiService(ApiStore.class).share_watermark(shareUri, "2", "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<ShareWatermarkBean>() {
                    @Override
                    public void onSuccess(ShareWatermarkBean response, String msg) {
                        UMImage image = new UMImage(context, response.getShare_logo_url());
                        UMWeb web = new UMWeb(shareModel.getUrl());
                        web.setTitle(shareModel.getTitle());// 标题
                        web.setThumb(image);// 缩略图
                        web.setDescription(shareModel.getDesc());// 描述

                        // 分享
                        new ShareAction(VideoDetailActivity.this)
                                .setPlatform(shareMedia)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();

                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissProgressDialog();
                        UMImage image = new UMImage(context, newsDetail.getCover());
                        UMWeb web = new UMWeb(shareModel.getUrl());
                        web.setTitle(shareModel.getTitle());// 标题
                        web.setThumb(image);// 缩略图
                        web.setDescription(shareModel.getDesc());// 描述

                        // 分享
                        new ShareAction(VideoDetailActivity.this)
                                .setPlatform(shareMedia)
                                .setCallback(shareListener)
                                .withMedia(web)
                                .share();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }


    /**
     * Sends the follow change for the ids JSON array: status "1" follows and any other value
     * unfollows. On success it writes is_subscribe 1 or 0 into the first xjh entry and restyles
     * the button. It then posts XjhScribeEvent with that entry, so subscribed screens, this one
     * included, update.
     */
    private void requestXjhSubscribe(final String status, String ids) {//status:1订阅，2取消订阅

        showProgressDialog();

        RetrofitManager.getInstance().createApiService(ApiStore.class).xjhSubscribe(ids, status + "")
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSuccess(Response response, String msg) {

                        if ("1".equals(status)) {
                            newsDetail.getXjh_info().get(0).setIs_subscribe("1");
                            tv_issub.setText("已关注");//已关注
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.color_9e9e));
                            tv_issub.setBackgroundResource(R.drawable.bg_f4f4f4_round_5dp);
                        } else {
                            newsDetail.getXjh_info().get(0).setIs_subscribe("0");
                            tv_issub.setText("+关注");//+关注
                            tv_issub.setTextColor(ContextCompat.getColor(BaseApp.getInstance(), R.color.white));
                            tv_issub.setBackgroundResource(R.drawable.bg_theme_round_5dp);
                        }
                        EventBus.getDefault().post(new XjhScribeEvent(newsDetail.getXjh_info().get(0)));
                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }
                });
    }
}
