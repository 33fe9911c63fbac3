/*
 * Builds a video player surface as a RelativeLayout that stacks cover, gesture, control bar,
 * quality, thumbnail, speed, guide, center image, ad, play control and tip overlays, and wires
 * their buttons to the shared player held by the AudioPlayerManager singleton. Events from an
 * AliPlayer come back through small forwarder classes registered by setPlayerListeners; these call
 * private handle methods that update the overlays and then pass the event on to listeners set by
 * the host. What each tap, key, orientation or network event does depends on the overlays, on
 * AudioPlayerManager's state code and seeking flag, and on this view's screenMode, screenLocked
 * and playTag fields. The network and orientation watchers start in onActivityResume and stop in
 * onActivityPause or release.
 */
package com.garlenia.bjnews.ui.video.aliyun.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.Thumbnail;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.thumbnail.ThumbnailBitmapInfo;
import com.aliyun.thumbnail.ThumbnailHelper;
import com.aliyun.utils.VcPlayerLog;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.audio.AliyunAudioPlayer;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.ui.video.aliyun.NetWatchdog;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.b.PlayerConstants;
import com.garlenia.bjnews.ui.video.aliyun.c.PlayerStates;
import com.garlenia.bjnews.ui.video.aliyun.control.ControlInfoView;
import com.garlenia.bjnews.ui.video.aliyun.control.ControlView;
import com.garlenia.bjnews.ui.video.aliyun.cover.CoverView;
import com.garlenia.bjnews.ui.video.aliyun.listener.AutoPlayListener;
import com.garlenia.bjnews.ui.video.aliyun.listener.FullScreenListener;
import com.garlenia.bjnews.ui.video.aliyun.listener.LockPortraitMode;
import com.garlenia.bjnews.ui.video.aliyun.listener.QualityChangeListener;
import com.garlenia.bjnews.ui.video.aliyun.listener.StoppedListener;
import com.garlenia.bjnews.ui.video.aliyun.listener.VolumeChangeListener;
import com.garlenia.bjnews.ui.video.aliyun.function.AdvControlView;
import com.garlenia.bjnews.ui.video.aliyun.function.PlayControlView;
import com.garlenia.bjnews.ui.video.aliyun.gesture.GestureActivityHolder;
import com.garlenia.bjnews.ui.video.aliyun.gesture.GestureView;
import com.garlenia.bjnews.ui.video.aliyun.guide.GuideView;
import com.garlenia.bjnews.ui.video.aliyun.quality.QualityView;
import com.garlenia.bjnews.ui.video.aliyun.speed.SpeedView;
import com.garlenia.bjnews.ui.video.aliyun.thumbnail.ThumbnailView;
import com.garlenia.bjnews.ui.video.aliyun.tipsview.TipsView;
import com.garlenia.bjnews.utils.ImageUrlUtils;
import com.garlenia.bjnews.utils.OrientationWatcher;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.widget.BaseTextView;

import lib.common.core.image.ImageLoader;
import lib.common.core.manager.ActivityManager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 播放器UI和逻辑都在这个类里面
 */
public class AliyunVodPlayerView extends RelativeLayout {

    private static final String TAG = AliyunVodPlayerView.class.getSimpleName();

    /**
     * Computed once when the class loads, from the application's screen width rather than this
     * view's measured size, and used only to size the center image. On a 1080-pixel-wide screen it
     * is 540.
     */
    private static final int HALF_SCREEN_WIDTH = (int) (ScreenUtils.getScreenWidth(BaseApp.getInstance()) * 0.5f);

    /**
     * Derived from the half width and truncated by the int cast. For a half width of 540 the
     * product is 302.4, so 302 is stored, and the center image box becomes 540 by 302.
     */
    private static final int DEFAULT_VIDEO_HEIGHT = (int) (HALF_SCREEN_WIDTH * 0.56f);//中间图片的默认高度

    /**
     * Read by the screen mode buttons, the back button and onKeyDown to choose the next mode.
     * switchScreenMode writes it only when the requested mode differs from it, while setScreenMode
     * writes it directly without touching the activity orientation.
     */
    private ScreenMode screenMode = ScreenMode.Small;//屏幕模式，默认小屏

    private NetConnectedListener netConnectedListener = null;

    private PlayerViewClickListener playerViewClickListener = null;

    private int videoHeight = 0;//视频源分辨率高

    private LockPortraitMode lockPortraitMode = null;//锁定竖屏模式

    /**
     * When true, switchScreenMode enters Full without requesting any landscape orientation.
     * notifyFullScreenChange also passes this flag on to fullScreenListener.
     */
    private boolean portrait = false;//竖屏标记


    private PlayStateBtnClickListener playStateBtnListener;//暂停开始状态的切换的监听

    private GestureView gestureView;//手势  滑动的View   以下同
    private ImageView centerImageView;
    private PlayControlView playControlView;
    private ControlView controlView;
    private ControlInfoView controlInfoView;
    private AdvControlView advControlView;
    private CoverView coverView;
    private NetWatchdog netWatchdog;
    private TipsView tipsView;
    /**
     * Created in the field initializer, which runs before the constructor body, so it already
     * exists when initViews runs. Its no-argument Handler constructor binds it to the looper of
     * the thread that constructs the view.
     */
    private ViewHandler messageHandler = new ViewHandler(this); //消息处理器
    private QualityView qualityView;//清晰度的View
    private GuideView guideView;//手势指导图
    private OrientationWatcher orientationWatcher;//横竖屏监听


    private VolumeChangeListener volumeChangeListener;//音量改变监听

    private IPlayer.OnInfoListener infoListener = null;//信息监听器
    private IPlayer.OnErrorListener errorListener = null;//视频源错误监听器
    private AutoPlayListener autoPlayListener = null;//提示是否自动播放视频监听
    private IPlayer.OnPreparedListener preparedListener = null;//视频源准备好监听
    private IPlayer.OnCompletionListener completionListener = null;//视频播放完成监听
    private IPlayer.OnSeekCompleteListener seekCompleteListener = null;//视频SEEK完成监听
    private QualityChangeListener changeQualityListener = null;//视频源清晰度切换监听
    private IPlayer.OnRenderingStartListener renderingStartListener = null;//视频开始播放监听
    private FullScreenListener fullScreenListener;
    //提示框取消时的回调
    private TimeExpiredErrorListener timeExpiredErrorListener = null;
    private OrientationChangeListener orientationChangeListener;
    private VideoSourceInfo videoPlayBean;//视频信息
    private StoppedListener stoppedListener;//播放器停止状态回调
    private ControlView.ShowMoreListener showMoreListener;
    private IPlayer.OnSeiDataListener seiDataListener = null;//SEI数据监听
    /**
     * Cleared in onPlayerPrepared and set only by the ThumbnailHelper prepare callbacks. While it
     * is false, seek starts skip the thumbnail sizing and updateThumbnailPreview returns early.
     */
    private boolean thumbnailReady = false;

    private int screenBrightness;//屏幕亮度
    /**
     * Kept for callers only. togglePlayState and handleInfo read the state from AudioPlayerManager
     * instead, and resetToIdle writes 0 here.
     */
    private int currentState;  //当前状态
    private SpeedView speedView;    //速度选择
    private ThumbnailHelper thumbnailHelper;
    private ThumbnailView thumbnailView;
    private SeekStartListener seekStartListener;
    /**
     * While true, switchScreenMode resolves any request to Full, handlePortrait returns without
     * acting, onKeyDown consumes nothing except HOME, and the screen shot and record buttons show
     * no toast.
     */
    private boolean screenLocked = false;//当前屏幕是否锁定 默认为false
    /**
     * Set by the host and compared against fixed values. Tags 1 and 3 make isInTransitionState
     * true; 2, 4 and 5 let refreshControlView show the bar; 4 and 5 make completion show the
     * replay tip. setPlayTag also mirrors the value into tipsView.
     */
    private int playTag = -1; //播放标记，默认为-1

    /**
     * Each constructor initialises the density helper with the application context before
     * initViews, because the child views are created and added during construction and the
     * thumbnail sizing converts dp values.
     */
    public AliyunVodPlayerView(Context context) {
        super(context);
        DensityUtils.init(BaseApp.getInstance());
        initViews();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DensityUtils.init(BaseApp.getInstance());
        initViews();

    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtils.init(BaseApp.getInstance());
        initViews();
    }

    /**
     * The image is sized to the half-width box and centered, and it starts INVISIBLE. It appears
     * only through setCenterImageVisible, and loadCoverImage fills it. CENTER_INSIDE scales the
     * picture down to fit inside the box without cropping it.
     */
    private void initCenterImage() {
        centerImageView = new ImageView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(HALF_SCREEN_WIDTH, DEFAULT_VIDEO_HEIGHT);
        params.addRule(CENTER_IN_PARENT);
        centerImageView.setLayoutParams(params);
        centerImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        centerImageView.setVisibility(View.INVISIBLE);
        addView(centerImageView);
    }

    private void initAdvControl() {
        advControlView = new AdvControlView(getContext());
        // Hidden until AutoPlayStart decides, based on getSourceType(), whether the ad countdown
        // shows.
        advControlView.setVisibility(GONE);
        addFullView(advControlView);
    }

    private void initControlInfoView() {
        controlInfoView = new ControlInfoView(getContext());
        addFullView(controlInfoView);
        // Both the info bar and the main control bar send play and pause taps to togglePlayState,
        // so they share one check of AudioPlayerManager's state code.
        controlInfoView.setOnPlayStateClickListener(new ControlView.PlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                togglePlayState();
            }
        });
        controlInfoView.setOnSeekListener(new ControlView.SeekListener() {

            @Override
            public void onSeekStart(int position) {
                // Seeking is set for the whole drag. It is cleared in onSeeking when completed,
                // in handleSeekComplete and in handleCompletion.
                AudioPlayerManager.getInstance().setSeeking(true);
                if (thumbnailReady) {
                    updateThumbnailPreview();
                }
            }

            @Override
            public void onSeeking(int position) {
                if (controlInfoView != null) {
                    controlInfoView.setVideoPosition(position);
                }

                // When AudioPlayerManager reports completed, dragging only clears the seeking
                // flag set at seek start. Otherwise each drag step seeks, notifies
                // seekStartListener and refreshes the thumbnail.
                if (AudioPlayerManager.getInstance().isCompleted()) {
                    AudioPlayerManager.getInstance().setSeeking(false);
                } else {
                    AudioPlayerManager.getInstance().seekTo(position);
                    if (seekStartListener != null) {
                        seekStartListener.onSeekStart(position);
                    }
                    refreshThumbnail();
                }

            }

            @Override
            public void onSeekEnd(int position) {
                // The final position goes to onBufferUpdate only. The player was already moved on
                // each drag step in onSeeking, so the end of the drag needs no further seek.
                onBufferUpdate(position);
            }
        });

        // Toggles between Small and Full through switchScreenMode with editable false. Entering
        // Full therefore requests the normal landscape orientation unless portrait is set. Unlike
        // the main bar's handler, this one changes no bar style.
        controlInfoView.setOnScreenModeClickListener(new ControlView.ScreenModeListener() {
            @Override
            public void onScreenModeClick() {
                //调整屏幕显示模式
                ScreenMode screenMode;
                if (AliyunVodPlayerView.this.screenMode == ScreenMode.Small) {
                    screenMode = ScreenMode.Full;
                } else {
                    screenMode = ScreenMode.Small;
                }
                switchScreenMode(screenMode, false);
                if (AliyunVodPlayerView.this.screenMode == ScreenMode.Full) {
                } else if (AliyunVodPlayerView.this.screenMode == ScreenMode.Small) {
                }
            }
        });

        //音量改变监听
        controlInfoView.setOnChangeVolumeListener(volumeChangeListener);
    }

    /**
     * The main control bar. Besides play and seek, it hosts download, quality, lock, screen mode,
     * back, more, screen shot and screen record buttons, and each of these is wired below to this
     * view or to a host listener.
     */
    private void initControlView() {
        controlView = new ControlView(getContext());
        addFullView(controlView);
        controlView.setOnPlayStateClickListener(new ControlView.PlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                togglePlayState();
            }
        });

        controlView.setOnSeekListener(new ControlView.SeekListener() {

            @Override
            public void onSeekStart(int position) {
                // The seeking flag stays set for the whole drag. While it is set, handleInfo stops
                // pushing CurrentPosition updates to the bars, so the player's progress reports do
                // not fight the user's thumb position.
                AudioPlayerManager.getInstance().setSeeking(true);
                if (thumbnailReady) {
                    updateThumbnailPreview();
                }
            }

            @Override
            public void onSeeking(int position) {
                if (controlView != null) {
                    controlView.setVideoPosition(position);
                }
                if (AudioPlayerManager.getInstance().isCompleted()) {
                    AudioPlayerManager.getInstance().setSeeking(false);
                } else {
                    // Seeks the shared player on every drag step, not only when the drag ends, so
                    // the picture follows the finger. The thumbnail view is refreshed after each
                    // step.
                    AudioPlayerManager.getInstance().seekTo(position);
                    if (seekStartListener != null) {
                        seekStartListener.onSeekStart(position);
                    }
                    refreshThumbnail();
                }

            }

            @Override
            public void onSeekEnd(int position) {
                onBufferUpdate(position);
            }
        });

        controlView.setOnMenuClickListener(new ControlView.MenuClickListener() {

        });
        controlView.setOnDownloadClickListener(new ControlView.DownloadClickListener() {
            @Override
            public void onDownloadClick() {
                // PlayerConstants.sourceType is a static value shared across the app. Once
                // playWithTextureView sets it to "localSource", download taps show a toast and
                // playerViewClickListener is not called.
                if ("localSource".equals(PlayerConstants.sourceType)) {
                    //localSource的列表时不支持缓存的
                    ToastUtils.showLongToastRes(R.string.alivc_video_not_support_download);
                    return;
                }
                if (playerViewClickListener != null) {
                    playerViewClickListener.onPlayerAction(screenMode, PlayerAction.Download);
                }
            }
        });

        //清晰度选择事件
        controlView.setOnQualityBtnClickListener(new ControlView.QualityBtnClickListener() {
            @Override
            public void onQualityBtnClick(View v, List<TrackInfo> mTrackInfo, String mCurrentQuality) {
                // Fills the quality popup from the bar's track list and current quality, and
                // anchors it to the tapped button. The chosen entry is handled by the QualityView
                // listener set in initQualityView.
                qualityView.showQualities(mTrackInfo, mCurrentQuality);
                qualityView.showAt(v);
            }

            @Override
            public void onQualityBtnDismiss() {
                qualityView.dismiss();
            }
        });

        //锁屏点击事件
        controlView.setOnScreenLockClickListener(new ControlView.ScreenLockClickListener() {
            @Override
            public void onScreenLockClick() {
                // Flips the lock state. setScreenLocked then pushes the new value to the control
                // and gesture views.
                setScreenLocked(!screenLocked);
            }
        });
        controlView.setOnScreenModeClickListener(new ControlView.ScreenModeListener() {
            @Override
            public void onScreenModeClick() {
                ScreenMode screenMode;
                // Same toggle as the info bar. The bar style that follows is chosen from the field
                // after the switch, which stays Full while the screen is locked, so a locked tap
                // keeps the full-screen style.
                if (AliyunVodPlayerView.this.screenMode == ScreenMode.Small) {
                    screenMode = ScreenMode.Full;
                } else {
                    screenMode = ScreenMode.Small;
                }
                switchScreenMode(screenMode, false);
                if (AliyunVodPlayerView.this.screenMode == ScreenMode.Full) {
                    controlView.setFullScreenStyle();
                } else if (AliyunVodPlayerView.this.screenMode == ScreenMode.Small) {
                    controlView.setSmallScreenStyle();
                }
            }
        });
        //返回按钮监听
        controlView.setOnBackClickListener(new ControlView.BackClickListener() {
            @Override
            public void onBackClick() {
                // In Full, the back button returns to Small. In Small, it finishes the hosting
                // activity when the context is an Activity. The last check reads the field again,
                // so the small style is applied after a successful return from Full.
                if (AliyunVodPlayerView.this.screenMode == ScreenMode.Full) {
                    switchScreenMode(ScreenMode.Small, false);
                } else if (AliyunVodPlayerView.this.screenMode == ScreenMode.Small) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }


                }
                if (AliyunVodPlayerView.this.screenMode == ScreenMode.Small) {
                    controlView.setSmallScreenStyle();
                }
            }
        });
        controlView.setOnShowMoreClickListener(new ControlView.ShowMoreListener() {
            @Override
            public void onShowMoreClick() {
                if (showMoreListener != null) {
                    showMoreListener.onShowMoreClick();
                }
            }
        });
        controlView.setOnScreenShotClickListener(new ControlView.ScreenShotClickListener() {
            @Override
            public void onScreenShotClick() {
                // Screen shot and screen record show only a placeholder toast, and they show
                // nothing at all while the screen is locked.
                if (!screenLocked) {
                    ToastUtils.showLongToast("功能正在开发中, 敬请期待....");
                }
            }
        });
        controlView.setOnScreenRecoderClickListener(new ControlView.ScreenRecoderClickListener() {
            @Override
            public void onScreenRecordClick() {
                if (!screenLocked) {
                    ToastUtils.showLongToast("功能正在开发中, 敬请期待....");
                }
            }
        });
        //音量改变监听
        controlView.setOnChangeVolumeListener(volumeChangeListener);
    }


    /**
     * The cover is the first full-size child added, so every later child is drawn over it. It is
     * hidden when rendering starts or an error shows, and shown again by resetToIdle,
     * pauseAndKeepPosition and setCoverVisibility.
     */
    private void initCoverView() {
        coverView = new CoverView(getContext());
        coverView.setId(R.id.custom_id_min);
        addFullView(coverView);
    }

    private void initScreenGesture() {

        // Creates a GestureActivityHolder for the hosting activity only when the context is an
        // Activity. No reference to the holder is kept here.
        Context context = getContext();
        if (context instanceof Activity) {
            new GestureActivityHolder((Activity) context);
        }
    }

    private void initGestureView() {
        gestureView = new GestureView(getContext());
        addFullView(gestureView);
        gestureView.setOnGestureListener(new GestureView.GestureListener() {

            @Override
            public void onSingleTap() {
                // Taps are ignored while isInTransitionState is true. A hidden bar is shown
                // through refreshControlView, which only shows it for tags 2, 4 and 5, so a tap
                // can leave it hidden. A visible bar is hidden with the Normal state.
                if (isInTransitionState() || controlView == null) {
                    return;
                }
                if (controlView.getVisibility() != VISIBLE) {
                    refreshControlView();
                } else {
                    controlView.hide(PlayerStates.PlayState.Normal);
                }
            }

            @Override
            public void onDoubleTap() {
                // Double tap toggles playback only when getSourceType() returns 1. The same check
                // decides whether the center image may appear.
                if (AudioPlayerManager.getInstance().getSourceType() == 1) {
                    togglePlayState();
                }
            }

            @Override
            public void onLeftScroll(float percent, float currentHeight) {

            }

            @Override
            public void onRightScroll(float percent, float currentHeight) {

            }


            @Override
            public void onHorizontalScroll(float percent, float value) {

            }

            @Override
            public void onGestureEnd() {

            }
        });
    }

    /**
     * 初始化手势引导图
     */
    private void initGuideView() {
        guideView = new GuideView(getContext());
        addFullView(guideView);
    }

    /**
     * Network type changes go through a forwarder that holds a weak reference. Connection changes
     * use an inner class that reaches netConnectedListener through this view. The watchdog runs
     * from onActivityResume until onActivityPause or release stops it.
     */
    private void initNetWatchdog() {
        Context context = getContext();
        netWatchdog = new NetWatchdog(context);
        netWatchdog.setStateListener(new NetStateForwarder(this));
        netWatchdog.setConnectionListener(new NetConnectionForwarder(this));
    }

    /**
     * Creates the orientation watcher and routes its landscape, portrait and reverse landscape
     * events to handleLandscape, handlePortrait and handleFullscreen. The watcher starts in
     * onActivityResume.
     */
    private void initConnectivityMonitor() {
        Context context = getContext();
        orientationWatcher = new OrientationWatcher(context);
        orientationWatcher.setListener(new OrientationForwarder(this));
    }

    private void initPlayControlView() {
        playControlView = new PlayControlView(getContext());
        addFullView(playControlView);
    }

    private void initQualityView() {
        /**
         * 清晰度选择事件
         */
        qualityView = new QualityView(getContext());
        addFullView(qualityView);

        qualityView.setOnQualityClickListener(new QualityView.QualityClickListener() {
            @Override
            public void onQualityClick(TrackInfo trackInfo) {
                // Only the track index is sent to the player. The result comes back later through
                // TrackChangedForwarder, as either handleTrackChanged or handleTrackChangeFail.
                AudioPlayerManager.getInstance().selectTrack(trackInfo.getIndex());
            }
        });
    }

    private void initSpeedView() {
        speedView = new SpeedView(getContext());
        addFullView(speedView);
        //速度控制点击事件
        speedView.setOnSpeedClickListener(new SpeedView.SpeedClickListener() {
            @Override
            public void onSpeedClick(SpeedView.SpeedMode speedMode) {
                // Maps the chosen mode to a rate: Normal gives 1.0, OneQuartern 1.25, OneHalf 1.5
                // and Twice 2.0. Any other mode keeps the 1.0 default. The rate is applied to the
                // player before the view marks its selection.
                float speed = 1.0f;
                if (speedMode == SpeedView.SpeedMode.Normal) {
                    speed = 1.0f;
                } else if (speedMode == SpeedView.SpeedMode.OneQuartern) {
                    speed = 1.25f;
                } else if (speedMode == SpeedView.SpeedMode.OneHalf) {
                    speed = 1.5f;
                } else if (speedMode == SpeedView.SpeedMode.Twice) {
                    speed = 2f;
                }
                AudioPlayerManager.getInstance().setSpeed(speed);
                speedView.setSpeed(speedMode);
            }

            @Override
            public void onSpeedDismiss() {
            }
        });
    }

    /**
     * The thumbnail preview is centered with wrap-content size and starts GONE. The seek paths
     * adjust and refresh it once thumbnailReady is true.
     */
    private void initThumbnailView() {
        thumbnailView = new ThumbnailView(getContext());
        thumbnailView.setVisibility(View.GONE);
        addCenterView(thumbnailView);
    }

    private void initTipsView() {
        /**
         * 提示状态View
         */
        tipsView = new TipsView(getContext());
        // Each tip button maps to one recovery path. Prepare hides the tips and resumes, continue
        // restarts through resetControls, cancel reports to timeExpiredErrorListener, and replay
        // reloads the source. The restart paths show the detail seek bar again after completion or
        // an error hid it.
        tipsView.setOnTipClickListener(new TipsView.TipClickListener() {
            @Override
            public void onPrepareClick() {
                VcPlayerLog.d(TAG, "playerState = " + AudioPlayerManager.getInstance().getPlayerState());
                if (tipsView != null) {
                    tipsView.hide();
                }
                // The player state is logged first, and the tips are hidden before resuming, so
                // the loading or playing tips raised by the player's callbacks are not covered.
                AudioPlayerManager.getInstance().resumePlayback();
            }

            @Override
            public void onContinueClick() {
                resetControls();
                setVideoDetailSeekBarVisibility(VISIBLE);
            }


            @Override
            public void onCancelClick() {
                if (timeExpiredErrorListener != null) {
                    timeExpiredErrorListener.onTimeExpiredError();
                }
            }

            @Override
            public void onReplayClick() {
                // Reloads the current source through the manager instead of seeking back, then
                // makes the detail seek bar visible again after handleCompletion hid it.
                AudioPlayerManager.getInstance().reloadSource();
                setVideoDetailSeekBarVisibility(VISIBLE);
            }
        });
        addFullView(tipsView);
    }

    /**
     * Children are added in this order, and RelativeLayout draws later children over earlier ones:
     * cover, gesture, both control bars, quality, thumbnail, speed, guide, center image, ad
     * control, play control, and finally tips on top. The volume forwarder is set first because
     * initControlView and initControlInfoView hand the current volumeChangeListener field to their
     * bars.
     */
    private void initViews() {
        setOnChangeVolumeListener(new VolumeChangeForwarder(this));
        //初始化封面View
        initCoverView();

        //手势View
        initGestureView();

        //初始化控制栏
        initControlView();

        initControlInfoView();

        //清晰度View
        initQualityView();

        //缩略图
        initThumbnailView();

        //速度View
        initSpeedView();

        //手势指导View
        initGuideView();

        //网络监测
        initNetWatchdog();

        initCenterImage();

        //姿态监听
        initConnectivityMonitor();

        initScreenGesture();

        //片头广告
        initAdvControl();

        initPlayControlView();
        initTipsView();

        resetHideType();//隐藏控制栏
    }

    /**
     * Shows the Wi-Fi tip once. A tip that is already showing is left as it is.
     */
    private void handle4GToWifi() {
        VcPlayerLog.d(TAG, "on4GToWifi");
        if (tipsView.isWifiTipShowing()) {
            return;
        }
        if (tipsView != null) {
            tipsView.showWifiTip();
        }
    }


    private void handleNetDisconnected() {
        VcPlayerLog.d(TAG, "onNetDisconnected");

    }

    private void onBufferUpdate(int bufferedPosition) {
        //此处不需要设置缓冲进度
    }

    /**
     * Runs from onConfigurationChanged. Playback resumes only when caching is disabled or no
     * network is available; with caching on and a network up, the player is left as it is. Nothing
     * happens when the manager holds no player.
     */
    private void resumeIfNeeded() {
        IPlayer player = AudioPlayerManager.getInstance().getPlayer();
        if (player == null) {
            return;
        }

        if (AliyunAudioPlayer.isCacheDisabled() || !NetWatchdog.isNetworkAvailable(getContext())) {
            AudioPlayerManager.getInstance().play();
        }


    }

    /**
     * 返回暂停
     */
    private void pauseIfNeeded() {
        // Does nothing when the manager has no player. Otherwise it pauses the shared player.
        IPlayer player = AudioPlayerManager.getInstance().getPlayer();
        if (player == null) {
            return;
        }

        AudioPlayerManager.getInstance().pause();
    }

    /**
     * Sizes the preview from the screen width. On a 1080-pixel screen the width is 360 and the
     * height is 180 minus the pixel value of 10dp, so 150 at a density of 3. It returns before
     * sizing when the helper is not ready.
     */
    private void updateThumbnailPreview() {
        if (thumbnailView != null) {
            if (thumbnailReady) {
                thumbnailView.adjustLayout();
            } else {
                return;
            }

            ImageView thumbnail = thumbnailView.getThumbnailImageView();
            if (thumbnail != null) {
                ViewGroup.LayoutParams layoutParams = thumbnail.getLayoutParams();
                int thumbnailWidth = ScreenUtils.getScreenWidth(getContext());
                layoutParams.width = thumbnailWidth / 3;
                layoutParams.height = layoutParams.width / 2 - DensityUtils.dp2px(getContext(), 10.0f);
                thumbnail.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Clears the seeking flag first so that a drag in progress does not freeze the bars. For tags
     * 4 and 5, stopPlayback resets to idle, which hides the tips, so showReplay has to come after
     * it; other tags return to the start state. Both paths hide the gesture and control overlays
     * with the End state before the host hears of completion.
     */
    private void handleCompletion() {
        AudioPlayerManager.getInstance().setSeeking(false);
        if (tipsView != null) {
            if (getPlayTag() == 4 || getPlayTag() == 5) {
                stopPlayback();
                tipsView.showReplay();
                setVideoDetailSeekBarVisibility(View.INVISIBLE);
            } else {
                showStartState();
            }
            if (gestureView != null) {
                gestureView.hide(PlayerStates.PlayState.End);
            }
            if (controlView != null) {
                controlView.hide(PlayerStates.PlayState.End);
            }
        }
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    /**
     * Shows the loading tip when the player starts buffering; handleLoadingEnd and
     * updateLoadingProgress dismiss it.
     */
    private void handleLoadingBegin() {
        if (tipsView != null) {
            tipsView.showLoading();
        }
    }

    /**
     * Dismisses the loading tip and refreshes the playing tip only if the player reports that it
     * is playing. It also marks the track as selected for the current media info in the manager.
     */
    private void handleLoadingEnd() {
        if (tipsView != null) {
            tipsView.dismissLoading();
            if (AudioPlayerManager.getInstance().isPlaying()) {
                tipsView.refreshPlayingTip();
            }
        }
        AudioPlayerManager.getInstance().setTrackSelected(AudioPlayerManager.getInstance().getMediaInfo(), true);
        // Message 1 makes ViewHandler call onActivityPause, but only when an earlier message 0 has
        // set its stop flag.
        messageHandler.sendEmptyMessage(1);
    }


    /**
     * Hides the cover when the first frame renders, so the cover set by setCoverUrl stays up until
     * video is actually on screen, and then notifies renderingStartListener.
     */
    private void handleRenderingStart() {
        if (coverView != null) {
            coverView.setVisibility(GONE);
        }
        if (renderingStartListener != null) {
            renderingStartListener.onRenderingStart();
        }
    }


    /**
     * Clears the seeking flag so that handleInfo resumes pushing positions to the bars, then
     * notifies seekCompleteListener.
     */
    private void handleSeekComplete() {
        AudioPlayerManager.getInstance().setSeeking(false);

        if (seekCompleteListener != null) {
            seekCompleteListener.onSeekComplete();
        }
    }


    /**
     * The local currentState shadows the field. The value comes from getPlayerState() and is
     * compared as a state code. Any other value leaves playback unchanged, but the listener is
     * still called with the value read before toggling.
     */
    private void togglePlayState() {
        int currentState = AudioPlayerManager.getInstance().getPlayerState();
        // 3：播放中；2、4：已准备、暂停
        if (currentState == 3) {
            AudioPlayerManager.getInstance().pause();
            // The center image is shown on pause and hidden on play, subject to the source type
            // check in setCenterImageVisible.
            setCenterImageVisible(true);
        } else if (currentState == 4 || currentState == 2) {
            AudioPlayerManager.getInstance().play();
            setCenterImageVisible(false);
        }
        if (playStateBtnListener != null) {
            playStateBtnListener.onPlayStateBtnClick(currentState);
        }
    }

    /**
     * Hides the gesture and control overlays with the Normal state, so the player starts with no
     * bars showing.
     */
    private void resetHideType() {
        if (gestureView != null) {
            gestureView.hide(PlayerStates.PlayState.Normal);
        }
        if (controlView != null) {
            controlView.hide(PlayerStates.PlayState.Normal);
        }
    }

    private void refreshThumbnail() {
        if (thumbnailView != null) {
            thumbnailView.refresh();
        }
    }

    public int getCurrentState() {
        return this.currentState;
    }

    public ImageView getLiveTypeIv() {
        if (playControlView != null) {
            return playControlView.getLiveTypeIv();
        }
        return null;
    }

    public LinearLayout getLiveTypeLayout() {
        if (playControlView != null) {
            return playControlView.getLiveTypeLayout();
        }
        return null;
    }

    public BaseTextView getLiveTypeTv() {
        if (playControlView != null) {
            return playControlView.getLiveTypeTv();
        }
        return null;
    }

    public LockPortraitMode getLockPortraitMode() {
        return this.lockPortraitMode;
    }

    public ImageView getOrderBgImageView() {
        if (playControlView != null) {
            return playControlView.getOrderBgImageView();
        }
        return null;
    }

    public View getOrderBgView() {
        if (playControlView != null) {
            return playControlView.getOrderBgView();
        }
        return null;
    }

    public int getPlayTag() {
        return this.playTag;
    }

    public String getSDKVersion() {
        return AliPlayerFactory.getSdkVersion();
    }

    public int getScreenBrightness() {
        return this.screenBrightness;
    }

    public ScreenMode getScreenMode() {
        return this.screenMode;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public VideoSourceInfo getVideoPlayBean() {
        return this.videoPlayBean;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    /**
     * Traced cases: in Full, any key except HOME and the volume keys calls handlePortrait(true)
     * and returns false. If that fails, a locked screen returns false for any key but HOME.
     * Everything else returns true, so a volume key in unlocked Full is reported as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (screenMode == ScreenMode.Full && keyCode != KeyEvent.KEYCODE_HOME &&
                keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) {
            handlePortrait(true);
            return false;
        } else if (screenLocked && keyCode != KeyEvent.KEYCODE_HOME) {
            return false;
        } else {
            return true;
        }
    }

    public void setControlBarCanShow(boolean showFlag) {
        if (controlView != null) {
            controlView.setControlBarCanShow(showFlag);
        }
    }

    public void setControlInfoViewOnclick(OnClickListener listener) {
        if (controlInfoView != null) {
            controlInfoView.setOnclick(listener);
        }
    }

    /**
     * Loads the image with the top activity from ActivityManager rather than this view's context,
     * after passing the url through ImageUrlUtils.getDetailImageUrl. Nothing loads when no
     * activity is on top.
     */
    public void setCoverUrl(String url) {
        Activity currentActivity = ActivityManager.getInstance().getTopActivity();
        if (coverView != null && currentActivity != null) {
            ImageLoader.load(currentActivity, ImageUrlUtils.getDetailImageUrl(url), coverView.getCoverImg(), false);
        }
    }

    /**
     * Shown uses VISIBLE and hidden uses GONE, so a hidden cover takes up no layout space.
     */
    public void setCoverVisibility(boolean isVisibility) {
        if (coverView != null) {
            if (isVisibility) {
                coverView.setVisibility(VISIBLE);
            } else {
                coverView.setVisibility(GONE);
            }
        }
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public void setForceQuality(boolean forceQuality) {
        if (controlView != null) {
            controlView.setForceQuality(forceQuality);
        }
    }

    public void setLittleVideoType(boolean flag) {
        if (controlInfoView != null) {
            controlInfoView.setLittleVideoType(flag);
        }
    }

    public void setLiving(boolean living) {
        if (controlView != null) {
            controlView.setLiving(living);
        }
    }

    public void setLockPortraitMode(LockPortraitMode lockPortraitMode) {
        this.lockPortraitMode = lockPortraitMode;
    }

    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }

    public void setOnAutoPlayListener(AutoPlayListener listener) {
        this.autoPlayListener = listener;
    }

    public void setOnChangeQualityListener(QualityChangeListener listener) {
        this.changeQualityListener = listener;
    }

    public void setOnChangeVolumeListener(VolumeChangeListener listener) {
        this.volumeChangeListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        this.renderingStartListener = listener;
    }

    public void setOnFullListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    /**
     * The listener is set directly on whatever player the manager holds at call time and is not
     * stored here, so it is dropped when there is no player yet. setOnVideoSizeChangedListener
     * below works the same way.
     */
    public void setOnLoadingListener(IPlayer.OnLoadingStatusListener onLoadingStatusListener) {
        IPlayer player = AudioPlayerManager.getInstance().getPlayer();
        if (player != null) {
            player.setOnLoadingStatusListener(onLoadingStatusListener);
        }
    }

    public void setOnPlayStateBtnClickListener(PlayStateBtnClickListener listener) {
        this.playStateBtnListener = listener;
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }

    public void setOnSeekStartListener(SeekStartListener listener) {
        this.seekStartListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.ShowMoreListener listener) {
        this.showMoreListener = listener;
    }

    public void setOnStoppedListener(StoppedListener listener) {
        this.stoppedListener = listener;
    }

    public void setOnTimeExpiredErrorListener(TimeExpiredErrorListener listener) {
        this.timeExpiredErrorListener = listener;
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        IPlayer player = AudioPlayerManager.getInstance().getPlayer();
        if (player != null) {
            player.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
        }
    }

    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
        this.orientationChangeListener = orientationChangeListener;
    }

    /**
     * Keeps the main bar and the info bar showing the same play state.
     */
    public void setPlayState(ControlView.PlayerState state) {
        if (controlView != null) {
            controlView.setPlayState(state);
        }
        if (controlInfoView != null) {
            controlInfoView.setPlayState(state);
        }
    }

    /**
     * Stored here for the tag checks and also handed to tipsView, which keeps its own copy.
     */
    public void setPlayTag(int playTag) {
        this.playTag = playTag;
        if (tipsView != null) {
            tipsView.setPlayTag(playTag);
        }
    }

    public void setPortrait(boolean isPortrait) {
        this.portrait = isPortrait;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }


    /**
     * Stores the mode and updates both bars. Unlike switchScreenMode, it requests no orientation,
     * ignores the lock, and does not notify fullScreenListener.
     */
    public void setScreenMode(ScreenMode screenMode) {
        this.screenMode = screenMode;
        if (controlView != null) {
            controlView.setScreenModeStatus(this.screenMode);
        }
        if (controlInfoView != null) {
            controlInfoView.setScreenModeStatus(this.screenMode);
        }
    }


    public void setSeiDataListener(IPlayer.OnSeiDataListener listener) {
        this.seiDataListener = listener;
    }


    /**
     * Showing also makes the start icon visible. Hiding uses INVISIBLE, so the play control keeps
     * its layout space, and the start icon's own visibility is left unchanged.
     */
    public void setShowPlayControl(final boolean show) {
        if (playControlView != null) {
            if (show) {
                playControlView.setVisibility(View.VISIBLE);
                playControlView.setStartCenterIvVisibility(View.VISIBLE);
            } else {
                playControlView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setTitle(String title) {
        if (controlView != null) {
            controlView.setTitle(title);
        }
    }


    public void setTitleBarCanShow(final boolean show) {
        if (controlView != null) {
            controlView.setTitleBarCanShow(show);
        }
    }

    public void setTotalTime(String time) {
        if (playControlView != null) {
            playControlView.setTotalTime(time);
        }
    }

    public void setTotalTimeVisibility(int visibility) {
        if (playControlView != null) {
            playControlView.setTotalTimeVisibility(visibility);
        }
    }

    public void setVideoDetailSeekBar(SeekBar videoDetailSeekBar) {
        if (controlInfoView != null) {
            controlInfoView.setVideoDetailSeekBar(videoDetailSeekBar);
        }
    }

    public void setVideoDetailSeekBarVisibility(int isVisibility) {
        if (controlInfoView != null) {
            controlInfoView.setVideoDetailSeekBarVisibility(isVisibility);
        }
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    /**
     * The bean's getVid() value is passed to setCoverUrl as the cover address. A null bean clears
     * the field and leaves the current cover image in place.
     */
    public void setVideoPlayBean(VideoSourceInfo videoPlayBean) {
        this.videoPlayBean = videoPlayBean;
        if (videoPlayBean != null) {
            setCoverUrl(videoPlayBean.getVid());
        }

    }

    public void setmOnPlayerViewClickListener(PlayerViewClickListener listener) {
        this.playerViewClickListener = listener;
    }


    /**
     * Resets to idle, which hides the tips and shows the cover, and then shows the play control
     * with its start icon.
     */
    public void showStartState() {
        resetToIdle();
        setShowPlayControl(true);
    }

    /**
     * Only entering landscape is acted on. A false event is ignored, so leaving landscape is
     * handled by handlePortrait. With editable false, Full requests SCREEN_ORIENTATION_LANDSCAPE
     * unless portrait is set.
     */
    private void handleLandscape(boolean isLand) {
        if (!isLand) {
            return;
        }

        switchScreenMode(ScreenMode.Full, false);
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(isLand, screenMode);

        }
    }


    /**
     * Ignored while the screen is locked. From Full, it returns to Small only when no
     * LockPortraitMode is set and the flag is true. The orientation listener is called afterwards
     * with the flag and the resulting mode, whether or not the mode changed.
     */
    private void handlePortrait(boolean isLand) {

        if (screenLocked) {
            return;
        }

        if (screenMode == ScreenMode.Full) {
            if (getLockPortraitMode() == null && isLand) {
                switchScreenMode(ScreenMode.Small, false);
            }
        } else if (screenMode == ScreenMode.Small) {
        }

        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(isLand, screenMode);
        }
    }

    public boolean isPortrait() {
        return this.portrait;
    }

    /**
     * Clears view references so later null-checked calls do nothing, and stops the watchdog and
     * orientation watcher. It does not remove child views or release the player.
     */
    public void release() {
        setOnFullListener(null);
        this.videoPlayBean = null;
        this.gestureView = null;
        this.centerImageView = null;
        this.controlView = null;
        this.controlInfoView = null;
        this.advControlView = null;
        this.coverView = null;
        if (this.netWatchdog != null) {
            this.netWatchdog.stop();
        }
        this.netWatchdog = null;
        this.tipsView = null;
        if (this.orientationWatcher != null) {
            this.orientationWatcher.release();
        }
        this.orientationWatcher = null;
    }

    /**
     * While locked, it follows the configuration's orientation through switchScreenMode, which
     * maps any request to Full while the lock is set. It then asks resumeIfNeeded whether to
     * restart playback.
     */
    public void onConfigurationChanged() {
        if (screenLocked) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 设置竖屏
                switchScreenMode(ScreenMode.Small, false);

            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 设置横屏
                switchScreenMode(ScreenMode.Full, false);
            }
        }

        resumeIfNeeded();
    }

    /**
     * Stops both watchers so that no network or orientation events arrive while paused, then
     * pauses the player if one exists. onActivityResume starts the watchers again.
     */
    public void onActivityPause() {

        if (this.netWatchdog != null) {
            this.netWatchdog.stop();
        }
        if (this.orientationWatcher != null) {
            this.orientationWatcher.stop();
        }
        pauseIfNeeded();
    }

    /**
     * Returns early while the Wi-Fi tip is showing. With caching enabled, playback pauses and the
     * network tip appears; the gesture and control overlays are hidden either way.
     */
    public void onWifiTo4G() {
        VcPlayerLog.d(TAG, "onWifiTo4G");
        if (tipsView.isWifiTipShowing()) {
            return;
        }
        if (!AliyunAudioPlayer.isCacheDisabled()) {
            AudioPlayerManager.getInstance().pause();
        }
        //隐藏手势和操作
        gestureView.hide(PlayerStates.PlayState.Normal);
        controlView.hide(PlayerStates.PlayState.Normal);
        if (!AliyunAudioPlayer.isCacheDisabled()) {
            showNetworkTip();
        }

    }

    /**
     * Hides all tips and clears the MTS flag on the control bar and the quality popup.
     * resetMtsState performs the same steps.
     */
    public void resetSourceState() {
        hideTips();
        if (controlView != null) {
            controlView.setIsMtsSource(false);
        }
        if (qualityView != null) {
            qualityView.setIsMtsSource(false);
        }
    }

    /**
     * Forces the quality selection on the control bar, clears the MTS flags, and hides the play
     * control with INVISIBLE.
     */
    public void setForceQualityMode() {
        if (controlView != null) {
            controlView.setForceQuality(true);
        }
        if (controlView != null) {
            controlView.setIsMtsSource(false);
        }
        if (qualityView != null) {
            qualityView.setIsMtsSource(false);
        }
        setShowPlayControl(false);
    }

    public void resetMtsState() {
        hideTips();
        if (controlView != null) {
            controlView.setIsMtsSource(false);
        }
        if (qualityView != null) {
            qualityView.setIsMtsSource(false);
        }
    }

    /**
     * Hides the tips, resets both bars and the gesture hide type, and then asks the manager to
     * replay. The tips continue button goes through here.
     */
    public void resetControls() {
        if (tipsView != null) {
            tipsView.hide();
        }
        if (controlView != null) {
            controlView.reset();
        }
        if (controlInfoView != null) {
            controlInfoView.reset();
        }
        if (gestureView != null) {
            gestureView.resetHideType();
        }

        AudioPlayerManager.getInstance().replay();
    }

    /**
     * The position is read from the control bar before the bars are reset, and then written back
     * into both bars. The player itself is not paused here; the cover is shown and the tips
     * hidden, and the position read is returned to the caller.
     */
    public int pauseAndKeepPosition() {
        int currentPosition = controlView.getVideoPosition();
        VcPlayerLog.d(TAG, " currentPosition = " + currentPosition);
        if (tipsView != null) {
            tipsView.hide();
        }
        if (controlView != null) {
            controlView.reset();
            controlView.setVideoPosition(currentPosition);
        }
        if (controlInfoView != null) {
            controlInfoView.reset();
            controlInfoView.setVideoPosition(currentPosition);
        }
        if (gestureView != null) {
            gestureView.resetHideType();
        }
        setCoverVisibility(true);
        hideTips();
        return currentPosition;
    }

    /**
     * Returns the overlays to the idle look. It hides the tips, resets the bars and gesture view,
     * writes 0 into currentState, resets the bean's quality and shows the cover.
     */
    public void resetToIdle() {
        if (tipsView != null) {
            tipsView.hide();
        }
        if (controlView != null) {
            controlView.reset();
        }
        if (controlInfoView != null) {
            controlInfoView.reset();
        }
        if (gestureView != null) {
            gestureView.resetHideType();
        }
        setCurrentState(0);
        resetVideoPlayBeanProgress();
        setCoverVisibility(true);
    }

    /**
     * Only the bean's quality is reset, to 0. Nothing happens when there is no bean.
     */
    public void resetVideoPlayBeanProgress() {
        if (videoPlayBean != null) {
            videoPlayBean.setQuality(0);
        }
    }

    public void stopPlayback() {
        resetToIdle();
    }

    /**
     * Passes the current bean's token to the tip, or null when no bean is set, and hides the start
     * icon so the tip is not covered by it. Nothing changes when there is no tipsView.
     */
    public void showNetworkTip() {
        if (tipsView != null) {
            if (videoPlayBean != null) {
                tipsView.showTip(videoPlayBean.getToken());
            } else {
                tipsView.showTip((String) null);
            }
            if (playControlView != null) {
                playControlView.setStartCenterIvVisibility(View.GONE);
            }
        }
    }

    public void hideTips() {
        if (tipsView != null) {
            tipsView.hideAll();
        }
    }

    public void onPlayerPrepared() {
        //准备好后，缩略图的状态为未拿到
        thumbnailReady = false;
        if (thumbnailView != null) {
            thumbnailView.setThumbnailPicture(null);
        }

        IPlayer player = AudioPlayerManager.getInstance().getPlayer();
        if (player == null) {
            return;
        }
        MediaInfo mediaInfo = player.getMediaInfo();
        // The manager's media info is replaced even with null, before the null check returns, so a
        // source without media info leaves no stale info in the manager.
        AudioPlayerManager.getInstance().setMediaInfo(mediaInfo);
        if (mediaInfo == null) {
            return;
        }

        List<Thumbnail> thumbnailList = mediaInfo.getThumbnailList();

        //缩略图
        if (thumbnailList != null && thumbnailList.size() > 0) {
            // Only the first thumbnail entry's URL is used. thumbnailReady becomes true only
            // through onPrepareSuccess, which the seek paths check before sizing the preview.
            thumbnailHelper = new ThumbnailHelper(thumbnailList.get(0).mURL);
            thumbnailHelper.setOnPrepareListener(new ThumbnailHelper.OnPrepareListener() {
                @Override
                public void onPrepareFail() {
                    thumbnailReady = false;
                }

                @Override
                public void onPrepareSuccess() {
                    thumbnailReady = true;
                }
            });

            thumbnailHelper.prepare();
            thumbnailHelper.setOnThumbnailGetListener(new ThumbnailHelper.OnThumbnailGetListener() {
                @Override
                public void onThumbnailGetSuccess(long positionMs, ThumbnailBitmapInfo bitmapInfo) {
                    // A bitmap that arrives is shown with its position formatted by
                    // DateTimeUtils.formatElapsed. A missing bitmap changes nothing, and failures
                    // are ignored.
                    if (bitmapInfo != null && bitmapInfo.getThumbnailBitmap() != null) {
                        Bitmap thumbnailBitmap = bitmapInfo.getThumbnailBitmap();
                        String formatText = DateTimeUtils.formatElapsed(positionMs);
                        thumbnailView.setTime(formatText);
                        thumbnailView.setThumbnailPicture(thumbnailBitmap);
                    }
                }

                @Override
                public void onThumbnailGetFail(long positionMs, String failMsg) {

                }
            });
        }

        //视频时长
        long playDuration = player.getDuration();

        // The player's duration is stored in the manager and written into mediaInfo as an int.
        // handleInfo later reads that value back for the ad countdown.
        AudioPlayerManager.getInstance().setPlayTime(playDuration);
        mediaInfo.setDuration((int) playDuration);

        TrackInfo trackInfo = player.currentTrack(TrackInfo.Type.TYPE_VOD);
        // When there is no current VOD track, the bar gets "FD" as the quality name.
        String qualityName = trackInfo != null ? trackInfo.getVodDefinition() : "FD";
        if (controlView != null) {
            controlView.setMediaInfo(mediaInfo, qualityName);
        }
        if (controlInfoView != null) {
            controlInfoView.setMediaInfo(mediaInfo);
        }

        // The bars are set to the Normal hide type and the tips are reset before preparedListener
        // runs, so the host sees a ready overlay.
        if (controlView != null) {
            controlView.setHideType(PlayerStates.PlayState.Normal);
        }
        if (gestureView != null) {
            gestureView.setHideType(PlayerStates.PlayState.Normal);
        }
        hideGestureTips();
        if (tipsView != null) {
            tipsView.resetState();
        }
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }


    }

    /**
     * Ignores false events. Reverse landscape passes editable true to switchScreenMode, which
     * requests SCREEN_ORIENTATION_REVERSE_LANDSCAPE unless portrait is set.
     */
    private void handleFullscreen(boolean isFullscreen) {
        if (!isFullscreen) {
            return;
        }
        switchScreenMode(ScreenMode.Full, true);
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChanged(isFullscreen, screenMode);
        }
    }

    /**
     * The title bar may show only in full screen, because the same flag is passed to
     * setTitleBarCanShow after the host listener has run.
     */
    public void notifyFullScreenChange(boolean fullScreen) {
        if (fullScreenListener != null) {
            fullScreenListener.onFullScreenChanged(fullScreen, portrait);
        }

        // 设置是否显示titlebar
        if (controlView != null) {
            controlView.setTitleBarCanShow(fullScreen);
        }
    }


    /**
     * Centers a wrap-content child in this layout; only the thumbnail preview is added this way.
     */
    private void addCenterView(View centerView) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(centerView, layoutParams);
    }


    /**
     * The new value is pushed to the control and gesture views so their lock display matches this
     * field, which switchScreenMode and handlePortrait read.
     */
    public void setScreenLocked(boolean screenLocked) {
        this.screenLocked = screenLocked;
        if (controlView != null) {
            controlView.setScreenLockStatus(this.screenLocked);
        }
        if (gestureView != null) {
            gestureView.setScreenLockStatus(this.screenLocked);
        }
    }

    /**
     * Receives the position at every drag step while the player is not completed, not only when a
     * seek starts.
     */
    public interface SeekStartListener {
        void onSeekStart(int position);
    }


    /**
     * Fed by NetConnectionForwarder with the watchdog's connection flag and with connection loss
     * events.
     */
    public interface NetConnectedListener {
        void onNetConnectionChanged(boolean mobileNet);

        void onNetConnectionLost();
    }

    /**
     * Receives the state code read before the toggle, not the state after it.
     */
    public interface PlayStateBtnClickListener {
        void onPlayStateBtnClick(int playerState);
    }

    public interface TimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    /**
     * Called after a mode switch with the event's flag and the mode stored at that moment, which
     * can differ from the requested one while locked.
     */
    public interface OrientationChangeListener {

        void onOrientationChanged(boolean isLand, ScreenMode screenMode);
    }

    public enum PlayerAction {
        /**
         * 下载动作
         */
        Download,
        /**
         * 投屏动作
         */
        ScreenCast
    }

    /**
     * The download button sends Download together with the current screen mode.
     */
    public interface PlayerViewClickListener {
        void onPlayerAction(ScreenMode mode, PlayerAction action);
    }


    public interface ScreenBrightnessListener {

    }

    public interface CreateSuccessListener {

    }

    public void handleExtraEvent(boolean eventType, String data, int extra, long duration) {
        AudioPlayerManager.getInstance().getPlayer();
    }

    /**
     * Shows the control bar only for tags 2, 4 and 5. Any other tag leaves it as it is.
     */
    public void refreshControlView() {
        if (getPlayTag() == 4 || getPlayTag() == 5 || getPlayTag() == 2) {
            if (controlView != null) {
                controlView.showControls();
            }
        }
    }

    public void setCreateSuccessListener(CreateSuccessListener listener) {

    }

    public void setOnScreenBrightness(ScreenBrightnessListener listener) {

    }

    public void setLivingNotice(boolean livingNotice) {

    }


    /**
     * True only for tags 3 and 1. While true, single taps are ignored and AutoPlayStart hides the
     * volume button.
     */
    public boolean isInTransitionState() {
        int state = getPlayTag();
        if (state == 3 || state == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares by reference, so an equal but separate bean does not count. A null manager bean
     * gives false even when this view's bean is also null.
     */
    public boolean isCurrentVideo() {
        VideoSourceInfo current = AudioPlayerManager.getInstance().getVideoPlayBean();
        return current != null && videoPlayBean == current;
    }

    public void hideGestureTips() {
        if (gestureView != null) {
            gestureView.show();
        }
    }

    /**
     * Each forwarder keeps only a weak reference, so a player holding it does not keep a dropped
     * view alive. Events that arrive after the view has been collected are ignored.
     */
    private static class NetStateForwarder implements NetWatchdog.NetStateListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public NetStateForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void on4GToWifi() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handle4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleNetDisconnected();
            }
        }

        @Override
        public void onWifiTo4G() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.onWifiTo4G();
            }

        }
    }


    /**
     * Passes the first rendered frame on to handleRenderingStart, which hides the cover.
     */
    private static class RenderingStartForwarder implements IPlayer.OnRenderingStartListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public RenderingStartForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onRenderingStart() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleRenderingStart();
            }
        }
    }

    /**
     * Passes SEI payloads unchanged to handleSeiData, and from there to seiDataListener.
     */
    private static class SeiDataForwarder implements IPlayer.OnSeiDataListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public SeiDataForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onSeiData(int type, byte[] data) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleSeiData(type, data);
            }
        }
    }

    /**
     * Reports the outcome of a quality change requested through selectTrack in the quality popup.
     */
    private static class TrackChangedForwarder implements IPlayer.OnTrackChangedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public TrackChangedForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleTrackChangeFail(trackInfo, errorInfo);
            }
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleTrackChanged(trackInfo);
            }
        }
    }

    /**
     * Lets handleSeekComplete clear the seeking flag once the player finishes a seek.
     */
    private static class SeekCompleteForwarder implements IPlayer.OnSeekCompleteListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public SeekCompleteForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onSeekComplete() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleSeekComplete();
            }
        }
    }


    /**
     * 播放信息监听器
     */
    private static class InfoForwarder implements IPlayer.OnInfoListener {
        /**
         * Held weakly for the same reason as the other forwarders; the InfoBean goes to handleInfo
         * unfiltered.
         */
        private WeakReference<AliyunVodPlayerView> viewRef;

        public InfoForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleInfo(infoBean);
            }
        }
    }


    /**
     * 视频准备完成监听器
     */
    public static class PreparedForwarder implements IPlayer.OnPreparedListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public PreparedForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onPrepared() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.onPlayerPrepared();
            }
        }
    }

    /**
     * 视频播放完成监听器
     */
    private static class CompletionForwarder implements IPlayer.OnCompletionListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public CompletionForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onCompletion() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleCompletion();
            }
        }
    }

    /**
     * 音量改变监听器
     */
    public static class VolumeChangeForwarder implements VolumeChangeListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public VolumeChangeForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onVolumeChanged(boolean status) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.setVolume(status);
            }
        }
    }

    /**
     * Keeps the manager's state code current through handlePlayerStateChanged, which
     * togglePlayState and handleInfo later read.
     */
    private static class PlayerStateListener implements IPlayer.OnStateChangedListener {

        private WeakReference<AliyunVodPlayerView> modelView;

        public PlayerStateListener(AliyunVodPlayerView view) {
            modelView = new WeakReference<>(view);
        }

        @Override
        public void onStateChanged(int newState) {
            AliyunVodPlayerView view = modelView.get();
            if (view != null) {
                view.handlePlayerStateChanged(newState);
            }
        }
    }

    /**
     * Loading start and end toggle the loading tip, and progress forwards only the buffer
     * percentage; the kbps value is not used.
     */
    private static class LoadingForwarder implements IPlayer.OnLoadingStatusListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public LoadingForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onLoadingBegin() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleLoadingBegin();
            }
        }

        @Override
        public void onLoadingEnd() {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleLoadingEnd();
            }
        }

        @Override
        public void onLoadingProgress(int bufferPercent, float kbps) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.updateLoadingProgress(bufferPercent);
            }
        }
    }

    private static class ErrorForwarder implements IPlayer.OnErrorListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public ErrorForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handlePlayerError(errorInfo);
            }
        }
    }

    /**
     * A two-message latch: message 0 sets the stop flag, and message 1, sent by handleLoadingEnd,
     * calls onActivityPause only if the flag is set, then clears it. Two 1 messages after one 0
     * therefore pause only once.
     */
    private static class ViewHandler extends Handler {
        private boolean isActivityStop;
        private WeakReference<AliyunVodPlayerView> viewRef;


        public ViewHandler(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isActivityStop = true;
            }
            if (msg.what == 1) {
                AliyunVodPlayerView player = viewRef.get();
                if (player != null && isActivityStop) {
                    player.onActivityPause();
                    isActivityStop = false;
                }
            }
        }
    }

    /**
     * A non-static inner class, so it reaches netConnectedListener through the enclosing view
     * instead of a weak reference. The constructor argument is not stored.
     */
    private class NetConnectionForwarder implements NetWatchdog.NetConnectionListener {
        public NetConnectionForwarder(AliyunVodPlayerView player) {

        }

        @Override
        public void onConnectionChanged(boolean usingFreeFlow) {
            if (netConnectedListener != null) {
                netConnectedListener.onNetConnectionChanged(usingFreeFlow);
            }
        }

        @Override
        public void onConnectionLost() {
            if (netConnectedListener != null) {
                netConnectedListener.onNetConnectionLost();
            }
        }
    }

    /**
     * Landscape goes to handleLandscape, portrait to handlePortrait, and reverse landscape to
     * handleFullscreen, which requests the reverse orientation.
     */
    private static class OrientationForwarder implements OrientationWatcher.OrientationListener {
        private WeakReference<AliyunVodPlayerView> viewRef;

        public OrientationForwarder(AliyunVodPlayerView player) {
            this.viewRef = new WeakReference<>(player);
        }

        @Override
        public void onLandscapeChanged(boolean isLand) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleLandscape(isLand);
            }
        }

        @Override
        public void onPortraitChanged(boolean isPortrait) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handlePortrait(isPortrait);
            }
        }

        @Override
        public void onReverseLandscapeChanged(boolean isFullscreen) {
            AliyunVodPlayerView player = viewRef.get();
            if (player != null) {
                player.handleFullscreen(isFullscreen);
            }
        }
    }


    /**
     * Keeps the main bar and the info bar showing the same volume state.
     */
    public void setVolume(boolean isVolumeUp) {
        if (controlView != null) {
            controlView.setVolume(isVolumeUp);
        }

        if (controlInfoView != null) {
            controlInfoView.setVolume(isVolumeUp);
        }
    }


    /**
     * Only asks the info bar to sync its volume icon; AutoPlayStart calls it first.
     */
    public void hideInfoView() {
        if (controlInfoView != null) {
            controlInfoView.syncVolumeIcon();
        }
    }


    public void setInfoDisplay(boolean isdisplay, int display) {
        if (controlInfoView != null) {
            controlInfoView.setVolumeButtonVisibility(isdisplay, display);
        }
    }

    /**
     * Starts both watchers, then shows the network tip when caching is enabled, a network is
     * available and the player is not playing. With caching disabled no tip appears.
     */
    public void onActivityResume() {
        if (netWatchdog != null) {
            netWatchdog.start();
        }
        if (orientationWatcher != null) {
            orientationWatcher.start();
        }
        if (!AliyunAudioPlayer.isCacheDisabled() && NetWatchdog.isNetworkAvailable(getContext())
                && !AudioPlayerManager.getInstance().isPlaying()) {
            showNetworkTip();
        }
    }

    /**
     * Null or empty URIs are ignored. The image loads with the application context into the center
     * image.
     */
    public void loadCoverImage(String uri) {
        if (centerImageView != null && !TextUtils.isEmpty(uri)) {
            ImageLoader.load(BaseApp.getInstance(), uri, centerImageView);
        }
    }

    /**
     * The center image appears only when asked for and getSourceType() returns 1. Otherwise it is
     * made INVISIBLE, not GONE, so its slot in the layout stays reserved.
     */
    public void setCenterImageVisible(boolean show) {
        if (centerImageView != null) {
            if (show && AudioPlayerManager.getInstance().getSourceType() == 1) {
                centerImageView.setVisibility(View.VISIBLE);
            } else {
                centerImageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Disables player logging and registers a new forwarder for each event type. Overlays update
     * only for a player that has been passed through here, and a null player is ignored.
     */
    public void setPlayerListeners(AliPlayer player) {
        if (player != null) {
            player.enableLog(false);
            player.setOnPreparedListener(new PreparedForwarder(this));
            player.setOnErrorListener(new ErrorForwarder(this));
            player.setOnLoadingStatusListener(new LoadingForwarder(this));
            player.setOnStateChangedListener(new PlayerStateListener(this));
            player.setOnCompletionListener(new CompletionForwarder(this));
            player.setOnInfoListener(new InfoForwarder(this));
            player.setOnRenderingStartListener(new RenderingStartForwarder(this));
            player.setOnTrackChangedListener(new TrackChangedForwarder(this));
            player.setOnSeekCompleteListener(new SeekCompleteForwarder(this));
            player.setOnSeiDataListener(new SeiDataForwarder(this));
        }
    }

    /**
     * Sets the shared source type before attaching, so later download clicks see "localSource".
     * Player type 3, attach, bind and playCurrentVideo are issued in this order.
     */
    public void playWithTextureView(ListTextureView textureView, int position) {
        if (textureView != null) {
            PlayerConstants.sourceType = "localSource";
            AudioPlayerManager.getInstance().setPlayerType(3);
            AudioPlayerManager.getInstance().attachVideoView(this, ActivityManager.getInstance().getTopActivity());
            AudioPlayerManager.getInstance().bindTextureView(textureView, position);
            AudioPlayerManager.getInstance().playCurrentVideo();
        }


    }

    /**
     * Every state change is passed to setPlayerState before the stop and playing checks.
     */
    private void handlePlayerStateChanged(int newState) {
        // The manager's state is updated before the checks so that callers reading getPlayerState
        // inside the listeners see the new code.
        AudioPlayerManager.getInstance().setPlayerState(newState);
        // 5：已停止；3：播放中
        if (newState == 5) {
            if (stoppedListener != null) {
                stoppedListener.onStop();
            }
        } else if (newState == 3) {
            // State 3 is the only state that sets the bars to Playing here; showError sets
            // NotPlaying.
            setPlayState(ControlView.PlayerState.Playing);
        }
    }

    /**
     * Unlocks before showing the error so that switchScreenMode and handlePortrait act normally
     * afterwards. The code is passed as an int and as a hex string; code 255, for example, becomes
     * "ff".
     */
    private void handlePlayerError(ErrorInfo errorInfo) {
        if (tipsView != null) {
            tipsView.hide();
        }

        setScreenLocked(false); //解锁

        showError(errorInfo.getCode().getValue(), Integer.toHexString(errorInfo.getCode().getValue()), errorInfo.getMsg());

        if (errorListener != null) {
            errorListener.onError(errorInfo);
        }
    }


    /**
     * Pauses the player, marks the bars as not playing and hides the detail seek bar. The gesture
     * and control overlays are hidden, the cover removed and the error shown only when tipsView
     * exists.
     */
    public void showError(int errorCode, String hex, String errorMsg) {
        AudioPlayerManager.getInstance().pause();

        setPlayState(ControlView.PlayerState.NotPlaying);
        setVideoDetailSeekBarVisibility(INVISIBLE);

        if (tipsView != null) {


            if (gestureView != null) {
                gestureView.hide(PlayerStates.PlayState.End);
            }
            if (controlView != null) {
                controlView.hide(PlayerStates.PlayState.End);
            }
            if (coverView != null) {
                coverView.setVisibility(GONE);
            }


            tipsView.showError(errorCode, hex, errorMsg);
        }
    }


    /**
     * Only VOD track changes are handled; other track types are ignored. The player resumes after
     * the switch, and the listener receives the type name "TYPE_VOD", not the new definition.
     */
    private void handleTrackChanged(TrackInfo info) {
        if (info.getType() == TrackInfo.Type.TYPE_VOD) {
            controlView.setCurrentQuality(info.getVodDefinition());
            AudioPlayerManager.getInstance().play();
            if (null != tipsView) {
                tipsView.resetState();
            }
            if (changeQualityListener != null) {
                changeQualityListener.onQualityChanged(TrackInfo.Type.TYPE_VOD.name());
            }
        }
    }


    /**
     * Resets the tips and stops the player, then reports code 0 together with the player's error
     * message.
     */
    private void handleTrackChangeFail(TrackInfo info, ErrorInfo errorInfo) {
        if (tipsView != null) {
            tipsView.resetState();
        }
        AudioPlayerManager.getInstance().stop();
        if (changeQualityListener != null) {
            changeQualityListener.onQualityChangeFail(0, errorInfo.getMsg());
        }
    }

    private void handleSeiData(int type, byte[] data) {
        if (seiDataListener != null) {
            seiDataListener.onSeiData(type, data);
        }
    }

    /**
     * AutoPlayStart, BufferedPosition and CurrentPosition are handled here and are not passed on.
     * Only other codes reach infoListener, and only when it is set.
     */
    private void handleInfo(InfoBean infoBean) {
        InfoCode infoCode = infoBean.getCode();
        if (infoCode == InfoCode.AutoPlayStart) {

            setPlayState(ControlView.PlayerState.Playing);
            hideInfoView();
            if (isInTransitionState()) {
                setInfoDisplay(false, 0);
            }
            if (autoPlayListener != null) {
                autoPlayListener.onAutoPlay();
            }
            // The ad control is shown only when getSourceType() returns 2 or 3, and hidden
            // otherwise.
            if (AudioPlayerManager.getInstance().getSourceType() == 2 || AudioPlayerManager.getInstance().getSourceType() == 3) {
                if (advControlView != null) {
                    advControlView.setVisibility(VISIBLE);
                }
            } else {
                if (advControlView != null) {
                    advControlView.setVisibility(GONE);
                }
            }

        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // The buffered position is stored in the manager and shown on the main bar only; the
            // info bar gets no buffer position.
            long buffer = infoBean.getExtraValue();
            AudioPlayerManager.getInstance().setProgress(buffer);
            if (controlView != null) {
                controlView.setVideoBufferPosition((int) buffer);
            }
        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            long position = infoBean.getExtraValue();
            AudioPlayerManager.getInstance().setStartTime(position);
            MediaInfo mediaInfo = AudioPlayerManager.getInstance().getMediaInfo();
            int duration = 0;
            if (null != mediaInfo) {
                duration = mediaInfo.getDuration();
            }
            // Positions are pushed to the bars only while not seeking, and only when
            // getPlayerState() returns 3, the value togglePlayState treats as playing.
            // AudioPlayerManager still records the start time in every case.
            if (!AudioPlayerManager.getInstance().isSeeking() && AudioPlayerManager.getInstance().getPlayerState() == 3) {
                if (controlView != null) {
                    controlView.setVideoPosition((int) position);
                }
                if (controlInfoView != null) {
                    controlInfoView.setVideoPosition((int) position);
                }
                if (advControlView != null && duration != 0) {
                    // The remaining seconds are truncated by integer division. A duration of 15000
                    // and a position of 4200 give 10800 divided by 1000, so a countdown of 10. A
                    // zero duration skips the update.
                    advControlView.setCountDown((int) ((duration - position) / 1000));

                }
            }

        } else if (infoListener != null) {
            infoListener.onInfo(infoBean);
        }

    }

    private void updateLoadingProgress(int bufferPercent) {
        if (tipsView != null) {
            tipsView.updateProgress(bufferPercent);
            // A full buffer also dismisses the loading tip, in addition to handleLoadingEnd.
            if (bufferPercent == 100) {
                tipsView.dismissLoading();
            }
        }

    }

    /**
     * Adds a child that fills this layout; most overlays are added this way and stacked in the
     * order they are added.
     */
    private void addFullView(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);
    }


    /**
     * A lock turns any request into Full. The field changes only when the request differs from it,
     * so a locked Small request from Full stores Full. Both bars and the speed view always get the
     * resolved mode, even when the field is unchanged.
     */
    public void switchScreenMode(ScreenMode screenMode, boolean editable) {
        VcPlayerLog.d(TAG, "mIsFullScreenLocked = " + screenLocked + " ， targetMode = " + screenMode);
        ScreenMode finalScreenMode;
        if (screenLocked) {
            finalScreenMode = ScreenMode.Full;
        } else {
            finalScreenMode = screenMode;
        }

        //如果是切换到不同的模式的时候才进行屏幕切换
        if (screenMode != this.screenMode) {
            this.screenMode = finalScreenMode;
        }

        if (controlView != null) {
            controlView.setScreenModeStatus(finalScreenMode);
        }
        if (controlInfoView != null) {
            controlInfoView.setScreenModeStatus(finalScreenMode);
        }
        if (speedView != null) {
            speedView.setScreenMode(finalScreenMode);
        }


        // Orientation requests and full-screen notifications happen only when the context is an
        // Activity; with any other context only the mode and the views are updated.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity currentActivity = (Activity) context;

            // Full requests reverse landscape when editable and landscape otherwise, but no
            // orientation when portrait is set. Small requests portrait only without a
            // LockPortraitMode. notifyFullScreenChange runs in every branch.
            if (finalScreenMode == ScreenMode.Full) {
                // 横屏全屏
                if (portrait) {
                    notifyFullScreenChange(true);
                } else if (editable) {
                    currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    notifyFullScreenChange(true);
                } else {
                    currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    notifyFullScreenChange(true);
                }
            } else if (finalScreenMode == ScreenMode.Small) {
                if (getLockPortraitMode() != null) {
                    notifyFullScreenChange(false);
                } else {
                    currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    notifyFullScreenChange(false);
                }
            }
        }
    }

    /**
     * True while the shared player plays this view's source.
     */
    public boolean isPlaying() {
        return isCurrentVideo() && AudioPlayerManager.getInstance().isPlaying();
    }

    /**
     * Whether the title bar may show, and its visibility now.
     */
    public void showTitleBar(boolean canShow, int visibility) {
        setTitleBarCanShow(canShow);
        if (controlView != null) {
            controlView.setTitleBarVisibility(visibility);
        }
    }

}
