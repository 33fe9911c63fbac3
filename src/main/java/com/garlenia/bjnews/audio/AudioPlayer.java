/*
 * Plays a queue of audio items through one lazily created AliListPlayer and mirrors playback into
 * an AudioWindow bar, an optional bound AudioDetailPlayView and an ongoing notification built from
 * RemoteViews. Control enters through setPlaylist(), start(), next() or seekTo(). These lead to
 * startPlaying() or playAudio(), which set the data source, prepare and call seekAndStart().
 * Player callbacks then rewrite the shared integer playerState and displayState, and the info
 * listener pushes positions to the views. The code reads playerState as: 3 playing (isPlaying), 4
 * paused, 5 stopped, 6 completed, 7 error and 8 paused offline. When the queue is down to its last
 * item, a network request appends more items, and release() tears down the player, the views and
 * the notification together.
 */
package com.garlenia.bjnews.audio;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.SeekBar;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.event.RefreshAudioDetailEvent;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.utils.BitmapUtils;
import com.garlenia.bjnews.utils.ListUtils;
import com.garlenia.bjnews.widget.AudioDetailPlayView;
import com.garlenia.bjnews.widget.AudioWindow;

import com.bumptech.glide.request.transition.Transition;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * *播放机器
 */

public class AudioPlayer implements AudioPlayerController {

    /**
     * Upcoming items only. Each item is removed from the front as it becomes currentAudio, so the
     * list never contains the item being played; release() clears it and sets it to null.
     */
    private List<AudioBean> playlist;
    /**
     * The item loaded or about to load. When it is null, start(), startPlaying() and
     * refreshViews() first pull the head of the playlist.
     */
    private AudioBean currentAudio;
    private AudioWindow audioWindow;
    /**
     * Set as soon as a seek is requested, by a drag or by seekTo(), and cleared only in
     * onSeekComplete. While it is true, the info listener stops moving the UI and seekAndStart()
     * seeks to seekTarget instead of resumePosition.
     */
    private boolean seeking = false;
    /**
     * 跳转进度
     * Target position for the seek operation
     */
    private int seekTarget = 0;
    /**
     * 播放状态（8：无网络时暂停）
     */
    private int playerState = 0;
    /**
     * 令进度更新生效
     */
    private boolean updateProgressEnabled = false;
    /**
     * 当前播放位置
     */
    private long currentPosition = 0;
    /**
     * 继续播放时候的跳转的播放位置
     */
    private long resumePosition = 0;
    /**
     * 总时间
     */
    private int duration = 0;
    /**
     * Formatted duration, recomputed by updateDurationInfo() each time the state listener sees
     * state 1; finishPlayback() uses it for both time texts.
     */
    private String durationText = "00:00";
    /**
     * 是否拖拽过
     */
    private boolean userSeeking = false;
    /**
     * Created on the first getInstance() call and never reset, so every caller shares one player,
     * queue and notification.
     */
    private static AudioPlayer instance;
    /**
     * Built by createPlayer() and released and nulled by releasePlayer(); start() builds a new one
     * when it finds it null.
     */
    private AliListPlayer player;
    /**
     * Set by setDetailView(). Most updates reach it only when isDetailViewBound() confirms it
     * shows the same uuid as currentAudio.
     */
    private AudioDetailPlayView detailPlayView;
    /**
     * 加载状态：1 加载中，2 加载完成
     */
    private int displayState;
    /**
     * Supplied together with animationUuid by setLoadingAnimation(); animateThumbnail() runs it
     * only when that uuid matches the current item.
     */
    private AnimationDrawable thumbAnimation;
    private String animationUuid;
    /**
     * Holds the inverse of the last showPaused() argument and is reset to false by release().
     */
    private boolean showingPlaying;
    /**
     * The notification, its builder and its manager are created once in showAudioNotification()
     * and reused; later changes only edit the RemoteViews, and the same object is posted again.
     */
    private Notification notification;
    private Notification.Builder notificationBuilder;
    private NotificationManager notificationManager;
    /**
     * One fixed id, so every notify() and cancel() here targets the same notification entry.
     */
    private int notificationId = 89757;
    /**
     * Expanded layout, attached as bigContentView; remoteViewsCompact is the collapsed layout
     * passed to setContent(). Both are inflated from the same layout and get the same click
     * actions.
     */
    private RemoteViews remoteViews;
    private RemoteViews remoteViewsCompact;
    private PendingIntent pendingIntent;
    /**
     * Opens AudioDetailActivity from the notification. It is created once, and
     * updateNotificationIntent() rewrites its uuid extra for later items.
     */
    private Intent detailIntent;
    /**
     * URL of the last thumbnail requested, which lets loadThumbnail() skip reloading the same
     * cover; cancelNotification() resets it so the next request loads again.
     */
    private String thumbnailUrl = "";
    /**
     * Channel sent with loadAudioList() requests. It is taken from the first item with a non-empty
     * channel and cleared by setPlaylist() and release(), so a new list starts over.
     */
    private String channelId = "";

    /**
     * Private, so instances come only from getInstance().
     */
    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {

        if (instance == null) {

            instance = new AudioPlayer();
        }
        return instance;

    }

    private void createPlayer() {
        // Returns early when a player already exists. Otherwise it builds one on the application
        // context, wires every listener, applies the speed stored in AudioPlayerManager and sets
        // playerState to 1, which makes start() take the load path through startPlaying().
        if (player == null) {
            player = AliPlayerFactory.createAliListPlayer(BaseApp.getInstance());
            player.enableLog(false);
            player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    // Completion is handled by onPlaybackCompleted(), which either ends the
                    // session or advances the queue.
                    onPlaybackCompleted();
                }
            });
            player.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    //失败，释放播放机器
                    dismissAudioWindow();
                    // handleNetworkError() may change this to 8 and then 4 when offline, and
                    // releasePlayer() finally leaves 0 with a null player.
                    playerState = 7;
                    handleNetworkError();
                    releasePlayer();
                    // Saved after the release so the next start() can resume. That call rebuilds
                    // the player (state 1), runs startPlaying(), and seekAndStart() seeks to this
                    // position, for example 42000 if the error came at 42 s.
                    resumePosition = currentPosition;
                }
            });
            player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                }
            });
            player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int i) {
                    // Copies the raw player state into playerState; the later branches react only
                    // to states 1, 7 and to the playing state 3.
                    playerState = i;

                    if (i == 1) {
                        setDisplayState(1);
                        updateDurationInfo();
                        SeekBar seekBar = getSeekBar();

                        // With no pending seek, the bar and the elapsed text go back to zero for
                        // the new load. During a seek, null is passed for the elapsed text so the
                        // dragged position text is not overwritten with zero.
                        if (seekBar != null && !seeking) {
                            seekBar.setProgress(0);
                            updateDetailTime("00:00", durationText);
                        } else {
                            updateDetailTime(null, durationText);
                        }
                    } else if (playerState == 7) {
                        //有错误
                        handleNetworkError();
                        releasePlayer();
                        resumePosition = currentPosition;
                    } else if (isPlaying()) {
                        // Marks loading as done once playback starts, which lets the info listener
                        // accept positions.
                        setDisplayState(2);
                    }
                }
            });
            player.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    // Positions are taken only once loading is done (displayState 2). The UI moves
                    // only while state is 3, no seek is pending, and enableProgressUpdates() has
                    // enabled updates; disableProgressUpdates() disables them.
                    if (displayState == 2 && infoBean.getCode() == InfoCode.CurrentPosition) {
                        // Stored even when the UI is not updated, because resume after an error,
                        // refreshViews() and the progress fraction all read currentPosition.
                        currentPosition = infoBean.getExtraValue();

                        if (playerState == 3 && !seeking && updateProgressEnabled) {
                            updateDetailTime(DateTimeUtils.formatElapsed(currentPosition), durationText);
                            // Passing 0 as max leaves the detail seek bar's maximum as set by
                            // updateDurationInfo().
                            updateProgress((int) currentPosition, 0);
                        }
                    }
                }
            });
            player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    // displayState 1 makes the info listener ignore positions while buffering, and
                    // refreshViews() shows it as the loading state.
                    setDisplayState(1);
                }

                @Override
                public void onLoadingProgress(int i, float v) {

                }

                @Override
                public void onLoadingEnd() {
                    setDisplayState(2);
                }
            });
            player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    // The seek is finished, so the flags are cleared and the player is treated as
                    // playing (3) with the playing look, whatever state it was in before the seek.
                    seeking = false;
                    showPaused(false);
                    playerState = 3;
                    seekTarget = 0;
                }
            });
            // Applied here because setSpeed() does nothing while player is null, so the stored
            // speed has to be set again on every new player.
            float savedSpeed = AudioPlayerManager.getInstance().getSavedSpeed();
            setSpeed(savedSpeed);
            playerState = 1;
        }

    }

    /**
     * 刷新设置的远程控制视图
     */
    private void refreshRemoteViews() {

        // Without a current item there is no title to show, so neither layout is touched and
        // nothing is posted.
        if (currentAudio == null) {

            return;
        }
        if (remoteViews != null) {

            // States 7, 4, 0 and 5 show the play icon; every other state, including 8 and 6, shows
            // the pause icon. The compact layout below uses the same rule.
            if (playerState == 7 || playerState == 4 || playerState == 0 || playerState == 5) {

                remoteViews.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_play);
            } else {

                remoteViews.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_pause);
            }
            remoteViews.setTextViewText(R.id.audio_window_content_title, currentAudio.getTitle());
        }
        if (remoteViewsCompact != null) {

            if (playerState == 7 || playerState == 4 || playerState == 0 || playerState == 5) {

                remoteViewsCompact.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_play);
            } else {
                remoteViewsCompact.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_pause);
            }
            remoteViewsCompact.setTextViewText(R.id.audio_window_content_title, currentAudio.getTitle());
        }
        // Edits to RemoteViews are not visible until the notification is posted again.
        updateNotification();

    }

    /**
     * 播放结束回调
     */
    private void onPlaybackCompleted() {
        // With a detail view bound, completion ends the whole session through finishPlayback().
        // Otherwise the queue advances through loadPlaylistAsync(true), which stops and resets the
        // views when nothing is left.
        if (detailPlayView != null) {

            finishPlayback();
            return;
        }
        loadPlaylistAsync(true);
    }

    /**
     * 获取进度，开始播放
     */
    private void seekAndStart() {
        if (player != null) {
            // A pending seek takes priority over the resume point, and a resumePosition of 0 means
            // no seek at all. This runs right after prepare(), so the seek is requested before
            // loading completes, and resumePosition is only cleared by resetPlaybackState().
            if (seeking) {
                player.seekTo(seekTarget);
            } else if (resumePosition != 0) {

                player.seekTo(resumePosition);
            }
            showPaused(false);
            player.start();
        }
    }

    /**
     * 更新总时长信息，总时长拖动条
     */
    private void updateDurationInfo() {
        // The duration comes from the item's metadata, not from the player, so the bar can be
        // sized before loading finishes.
        duration = getDurationMillis();
        durationText = DateTimeUtils.formatElapsed(duration);

        if (detailPlayView != null && isDetailViewBound()) {
            SeekBar seekBarDetail = detailPlayView.getSeekBar();
            // The maximum is in milliseconds, the same unit as the positions from the info
            // listener and getDurationMillis(), so positions map onto the bar directly.
            seekBarDetail.setMax(duration);
            // The listener is attached again on every call so that a newly bound detail bar also
            // drives seeking.
            seekBarDetail.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags count; programmatic setProgress() calls from updateProgress() arrive
            // with fromUser false and are ignored.
            if (fromUser) {
                seeking = true;
                userSeeking = true;
                updateDetailTime(DateTimeUtils.formatElapsed(progress), durationText);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Both flags are set before the drag moves, so the info listener and updateProgress()
            // stop moving the thumb under the finger.
            seeking = true;
            userSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Recorded before seekTo() so refreshViews() and the error path see the dragged
            // position even if the seek never completes.
            currentPosition = seekBar.getProgress();

            seekTo(seekBar.getProgress());
            // userSeeking ends at release, but seeking stays true until onSeekComplete, which
            // keeps position updates paused until the player has moved.
            userSeeking = false;
        }
    };

    /**
     * 取消AudioWindow
     */
    private void dismissAudioWindow() {

        if (audioWindow != null) {

            audioWindow.resetState();
        }
    }

    /**
     * 取消通知栏
     */
    public void cancelNotification() {

        // The manager is fetched again because release() sets it to null before calling this
        // method.
        if (notificationManager == null) {

            notificationManager = (NotificationManager) BaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Both thumbnails are cleared only when both layouts exist.
        if (remoteViews != null && remoteViewsCompact != null) {

            remoteViews.setImageViewBitmap(R.id.audio_window_thumbnail_iv, null);
            remoteViewsCompact.setImageViewBitmap(R.id.audio_window_thumbnail_iv, null);
        }
        // Resetting the URL forces the next loadThumbnail() to fetch again, even for the same
        // cover.
        thumbnailUrl = "";
        notificationManager.cancel(notificationId);
    }

    /**
     * 判断网络是否可用
     *
     * @return 可用
     */
    public boolean isNetworkAvailable() {

        // Shows a long toast as a side effect when offline, so callers that only need the answer
        // still trigger a message.
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {

            ToastUtils.showLongToastRes(R.string.network_unavailability);
            return false;
        }
        return true;
    }

    /**
     * 获取当前音频的总时长
     */
    public int getDurationMillis() {
        int durationDb = 0;

        // The metadata is in seconds and may be fractional: "125.5" gives 125500 ms. An empty or
        // missing value gives 0, and a non-numeric string throws NumberFormatException.
        if (currentAudio != null && !TextUtils.isEmpty(currentAudio.getDuration())) {

            durationDb = (int) (Float.parseFloat(currentAudio.getDuration()) * 1000);
        }
        return durationDb;
    }

    public SeekBar getSeekBar() {

        if (detailPlayView != null) {
            return detailPlayView.getSeekBar();
        }
        return null;
    }

    /**
     * 播放下一条
     */
    public void takeNextFromPlaylist() {

        // With a null or empty queue, currentAudio keeps its previous value, which may be null.
        if (!ListUtils.isListEmpty(playlist)) {

            currentAudio = playlist.remove(0);
        }
    }

    /**
     * 是否绑定了DetailView
     */
    public boolean isDetailViewBound() {

        // Matches by uuid rather than by object, so a detail view built from a different AudioBean
        // copy of the same item still counts as bound.
        if (currentAudio != null && detailPlayView != null && detailPlayView.getAudioBean() != null && currentAudio.getUuid().equals(detailPlayView.getAudioBean().getUuid())) {

            return true;
        }
        return false;
    }

    /**
     * 释放player
     */
    public void releasePlayer() {
        // stop() runs first so the player passes through 5 and the detail view is reset; the state
        // then ends at 0. With no player, nothing changes.
        stop();
        if (player != null) {
            playerState = 0;
            player.release();
            player = null;
        }
    }

    /**
     * 无网时候的处理
     */
    public boolean handleNetworkError() {
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            // 8 is set first because pause() acts only in states 1, 2, 3, 4 and 8. When a player
            // exists, pause() then replaces it with 4, so 8 remains only when there is no player.
            playerState = 8;
            pause();
            ToastUtils.showShortToastRes(R.string.network_unavailability);
            // Returns true so callers such as start(), seekTo(), resume() and playNext() abort
            // without touching the player.
            return true;
        }
        return false;
    }


    /**
     * 恢复状态
     */
    public void resetPlaybackState() {
        // Clears all seek and position bookkeeping so the next item starts at 0 with no leftover
        // seek or resume point.
        seeking = false;
        seekTarget = 0;
        currentPosition = 0;
        userSeeking = false;
        resumePosition = 0;
    }

    /**
     * 结束mainAcitivity的PlayBar
     */
    public void resetAudioWindow() {
        // Resets the bar's playback display before hiding it.
        if (audioWindow != null) {
            audioWindow.resetPlayback();
            audioWindow.hideWindow();
        }
    }

    /**
     * 播放中，刷新通知栏
     */
    public void updateNotification() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) BaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Posts only when a layout exists. showAudioNotification() creates the layouts and the
        // notification together and clears them together.
        if (remoteViews != null || remoteViewsCompact != null) {
            notificationManager.notify(notificationId, notification);
        }
    }

    public void startPlaying() {
        // Expects player to exist already; start() and the error branch create it before calling
        // here.
        if (currentAudio == null) {
            takeNextFromPlaylist();
        }
        UrlSource urlSource = null;
        if (currentAudio != null) {
            urlSource = currentAudio.getUrlSource();
        }
        // An item without a source ends the session: release() drops the queue, the views and the
        // notification.
        if (urlSource == null) {
            release();
            return;
        }
        // Views and the notification are updated before loading so the new title shows while the
        // source prepares. Unlike playAudio(), seek and resume state are kept, so seekAndStart()
        // can jump to them.
        updateViewsForAudio(currentAudio);

        player.setDataSource(urlSource);

        player.prepare();

        seekAndStart();
    }

    private void updateViewsForAudio(AudioBean audio) {

        if (audio == null) {
            return;
        }
        // Called first so the RemoteViews exist before the code below writes to them.
        showAudioNotification(audio);
        String coverUrl = null;
        // Only the first cover and the first column name are used, and an empty list leaves them
        // null or "".
        if (!ListUtils.isListEmpty(audio.getCover_list())) {
            coverUrl = audio.getCover_list().get(0).getUrl();
        }

        String columnName = "";

        if (!ListUtils.isListEmpty(audio.getColumn_info())) {

            columnName = audio.getColumn_info().get(0).getColumn_name();
        }

        if (audioWindow != null) {
            audioWindow.setInfo(audio.getTitle(), columnName, coverUrl);
        }
        if (remoteViews != null) {

            // The notification tap target follows the item. The cover is loaded only in the
            // expanded-layout branch, and loadThumbnail() fills both layouts.
            updateNotificationIntent(audio);
            remoteViews.setTextViewText(R.id.audio_window_content_title, audio.getTitle());
            loadThumbnail(coverUrl);
        }
        if (remoteViewsCompact != null) {

            updateNotificationIntent(audio);
            remoteViewsCompact.setTextViewText(R.id.audio_window_content_title, audio.getTitle());
        }
    }

    @Override
    public void selectTrack(int index) {

    }

    @Override
    public int getJumpType() {

        // Type "1" maps to 1, "21" to 2 and anything else or no item to -1; "21" is also the only
        // type that gets a notification.
        if (currentAudio != null && currentAudio.getType().equals("1")) {

            return 1;
        } else if (currentAudio != null && currentAudio.getType().equals("21")) {

            return 2;
        } else {
            return -1;
        }
    }

    @Override
    public boolean isPlaying() {
        return playerState == 3;
    }

    @Override
    public boolean isShowingPlaying() {
        return showingPlaying;
    }

    @Override
    public void next() {
        playNext(false);
    }

    @Override
    public void pause() {

        if (player == null) {
            return;
        }
        // Acts only in states 1, 2, 3, 4 and 8. Stopped, completed, errored or idle players (5, 6,
        // 7, 0) are left as they are and keep their icons.
        if (playerState == 1 || playerState == 3 || playerState == 2 || playerState == 4 || playerState == 8) {
            player.pause();
            playerState = 4;
            showPaused(true);
        }
    }

    @Override
    public void softRelease() {

    }

    @Override
    public void setAutoPlay(boolean autoPlay) {

    }

    @Override
    public void playCurrentVideo() {

    }

    @Override
    public boolean isStopped() {

        return playerState == 5;
    }

    @Override
    public VideoSourceInfo getVideoPlayBean() {

        return null;
    }

    @Override
    public void enableProgressUpdates() {

        updateProgressEnabled = true;
    }

    @Override
    public void finishPlayback() {

        // The full duration is shown before release() unbinds the detail view, so the finished
        // screen shows the end position instead of going blank.
        updateDetailTime(durationText, durationText);
        SeekBar seekBar = getSeekBar();
        if (seekBar != null) {
            seekBar.setProgress(duration);
        }

        release();
        // release() also cancels, and this call fetches the manager again because release() set it
        // to null.
        cancelNotification();
    }

    @Override
    public void release() {

        // The player is released before the state is reset, so the stop() inside releasePlayer()
        // still sees the bound detail view and resets it.
        releasePlayer();
        resetPlaybackState();
        channelId = null;

        currentAudio = null;

        showingPlaying = false;

        if (playlist != null) {

            playlist.clear();
            playlist = null;
        }
        // The shared state is set to loaded so views bound later do not show loading for a session
        // that no longer exists.
        displayState = 2;
        resetAudioWindow();
        AudioPlayerManager.getInstance().setManualPause(false);

        // View references are dropped so callbacks arriving after release, such as a Glide load,
        // find null and skip their UI work.
        detailPlayView = null;

        audioWindow = null;

        if (thumbAnimation != null) {

            thumbAnimation.stop();
            thumbAnimation = null;
        }
        animationUuid = null;

        cancelNotification();
        notificationManager = null;
        remoteViews = null;
        remoteViewsCompact = null;
        notification = null;
        notificationBuilder = null;
    }

    @Override
    public void reload() {

    }

    @Override
    public boolean isSeeking() {

        return seeking;
    }

    @Override
    public void seekTo(int position) {

        // When offline, any pending seek is cancelled so a later start does not jump to a stale
        // target.
        if (handleNetworkError()) {

            seeking = false;
            seekTarget = 0;
            return;
        }
        if (player == null) {
            return;
        }
        seeking = true;
        seekTarget = position;

        // After completion (6), start() reloads through startPlaying(), and seekAndStart() uses
        // seekTarget because seeking is still true. Dragging to 30000 after the end therefore
        // reloads and plays from 30 s.
        if (playerState == 6 || playerState == 0) {
            start();
            showPaused(false);
        } else {
            seekAndStart();
        }
    }

    @Override
    public void setSpeed(float speed) {

        if (player != null) {
            player.setSpeed(speed);
        }
    }

    @Override
    public void start() {
        // The offline check comes before creating the player, so no player is built while offline.
        if (handleNetworkError()) {
            return;
        }
        if (player == null) {
            createPlayer();
        }
        if (currentAudio == null) {
            takeNextFromPlaylist();
        }

        if (currentAudio == null) {

            return;
        }
        // Paused states resume through resume(). After an error the player is rebuilt.
        // States 1, 5 and 6 load the source again. Other states, including 3, are left alone.
        if (playerState == 4 || playerState == 8) {
            resume();
        } else if (playerState == 7) {
            releasePlayer();
            createPlayer();

            startPlaying();
        } else if (playerState == 1 || playerState == 5 || playerState == 6) {
            startPlaying();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            // The state changes only when a player exists; with none, playerState and the detail
            // view stay as they are.
            player.stop();
            playerState = 5;
            if (detailPlayView != null) {
                detailPlayView.resetView();
            }
        }
    }

    @Override
    public boolean isIdle() {

        return playerState == 0;
    }

    @Override
    public boolean isCompleted() {

        return playerState == 6;
    }

    @Override
    public String getCurrentAudioUuid() {

        // Returns null when nothing is loaded; isSameAudio() treats that as no match.
        if (currentAudio != null) {

            return currentAudio.getUuid();
        } else {

            return null;
        }
    }

    @Override
    public boolean isPaused() {
        return playerState == 4;
    }

    @Override
    public void attachPlayerView(AliyunVodPlayerView playerView, Activity activity) {

    }

    @Override
    public void bindTextureView(ListTextureView textureView) {

    }

    @Override
    public void mute() {

    }

    @Override
    public void setPlayerState(int state) {

    }

    @Override
    public int getSourceType() {

        return 0;
    }

    @Override
    public void setDuration(long duration) {

    }

    @Override
    public void setPosition(long position) {

    }

    @Override
    public void unmute() {

    }

    @Override
    public MediaInfo getMediaInfo() {

        return null;
    }

    @Override
    public int getTrackIndex() {

        return 0;
    }

    @Override
    public void setSeeking(boolean seeking) {

    }

    @Override
    public void setSeekPosition(long seekPosition) {

    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {

    }

    @Override
    public void setTrackIndex(int index) {

    }

    @Override
    public void resumePlayback() {

    }

    @Override
    public ListTextureView getTextureView() {

        return null;
    }

    @Override
    public void restartPlayback() {

    }

    @Override
    public void refreshViewState() {

    }

    @Override
    public AliPlayer getAliPlayer() {

        return null;
    }

    @Override
    public void setTrackSelected(MediaInfo info, boolean selected) {

    }

    /**
     * Tells detail screens which item is now playing, with its first cover when there is one.
     */
    public void postRefreshEvent(AudioBean audio) {

        RefreshAudioDetailEvent event = new RefreshAudioDetailEvent();
        event.setUuid(audio.getUuid());

        if (!ListUtils.isListEmpty(audio.getCover_list())) {

            event.setCoverUrl(audio.getCover_list().get(0).getUrl());
        }
        EventBus.getDefault().post(event);
    }

    private void clearPlayState() {

    }

    /**
     * 联网加载
     */
    private void loadThumbnail(String thumbUrl) {
        // An empty URL shows the placeholder at once and records the URL, so a real URL given
        // later always counts as new.
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbnailUrl = thumbUrl;

            if (remoteViews != null) {

                remoteViews.setImageViewResource(R.id.audio_window_thumbnail_iv, R.mipmap.audio_window_thum_placeholder);
            }
            if (remoteViewsCompact != null) {

                remoteViewsCompact.setImageViewResource(R.id.audio_window_thumbnail_iv, R.mipmap.audio_window_thum_placeholder);
            }
            updateNotification();
            return;
        }

        // A repeated URL is skipped entirely, so refreshes for the same item do not fetch the
        // cover again.
        if (!thumbUrl.equals(thumbnailUrl)) {
            thumbnailUrl = thumbUrl;

            if (remoteViews != null) {

                // The placeholder is shown and posted first so the old item's cover is not visible
                // while the new one downloads.
                remoteViews.setImageViewResource(R.id.audio_window_thumbnail_iv, R.mipmap.audio_window_thum_placeholder);
            }
            if (remoteViewsCompact != null) {

                remoteViewsCompact.setImageViewResource(R.id.audio_window_thumbnail_iv, R.mipmap.audio_window_thum_placeholder);
            }
            updateNotification();
            // The size is given in dp and converted to pixels, so the bitmap follows screen
            // density before BitmapUtils compresses it further.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().override(DensityUtils.dp2px(BaseApp.getInstance(), 112.0F), DensityUtils.dp2px(BaseApp.getInstance(), 70.0F));
            com.bumptech.glide.RequestBuilder<Bitmap> builder = com.bumptech.glide.Glide.with(BaseApp.getInstance()).asBitmap();
            builder.apply(options);
            builder.load(thumbUrl);
            builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                    Bitmap bitmapThumb = BitmapUtils.compressBitmap(bitmap);
                    // The layouts may have been cleared by release() or a non-audio item before
                    // the download finished, so each layout is checked again.
                    if (remoteViews != null && bitmapThumb != null) {
                        remoteViews.setImageViewBitmap(R.id.audio_window_thumbnail_iv, bitmapThumb);
                    }
                    if (remoteViewsCompact != null && bitmapThumb != null) {
                        remoteViewsCompact.setImageViewBitmap(R.id.audio_window_thumbnail_iv, bitmapThumb);
                    }
                    updateNotification();
                }
            });
        }
    }


    public void updateNotificationIntent(AudioBean audioBean) {

        if (audioBean != null && detailIntent != null) {
            // The same Intent object is changed and then wrapped again with FLAG_UPDATE_CURRENT
            // and request code 0, which replaces the extras of the existing PendingIntent, so a
            // tap opens the current item.
            detailIntent.putExtra("uuid", audioBean.getUuid());

            pendingIntent = PendingIntent.getActivity(BaseApp.getInstance(), 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            if (notification != null) {

                notification.contentIntent = pendingIntent;
            }
        }
    }

    private void updateDetailTime(String elapsedText, String durationText) {

        // Only a detail view showing the current item gets the texts; one bound to another item
        // keeps its own.
        if (detailPlayView != null && isDetailViewBound()) {
            detailPlayView.setTimeTexts(elapsedText, durationText);
        }
    }

    public void animateThumbnail(boolean animationStart) {
        AnimationDrawable anim = null;

        // The animation is always stopped and rewound first, so a false argument or a mismatch
        // leaves it at frame one.
        if (thumbAnimation != null) {

            anim = thumbAnimation;
            anim.selectDrawable(0); // back to 1st frame...
            anim.stop();
        }

        if (currentAudio != null) {
            String uuid = currentAudio.getUuid();

            // Starts only when the animation was registered for the current uuid; with no current
            // item it stays stopped.
            if (TextUtils.isEmpty(animationUuid) || TextUtils.isEmpty(uuid) || !uuid.equals(animationUuid)) {

                return;
            }

            if (anim != null && !anim.isRunning() && animationStart) {

                anim.start();
            }
        }
    }

    private void updateProgress(int progress, int max) {

        // The bar gets a fraction, for example 30000 / 120000 = 0.25. A duration of 0 skips it to
        // avoid a division by zero.
        if (audioWindow != null && duration != 0) {

            float value = progress * 1.0F / duration;

            audioWindow.setProgressPercent(value);
        }
        // While the user drags, the detail bar keeps the finger's position, and a max of 0 keeps
        // the existing maximum.
        if (detailPlayView != null && !userSeeking && isDetailViewBound()) {

            SeekBar seekBar = detailPlayView.getSeekBar();
            if (max != 0) {

                seekBar.setMax(max);
            }
            seekBar.setProgress(progress);
        }
    }

    public void loadPlaylistAsync(final boolean autoJumpFromCompleted) {

        // The emitter never emits or completes, so the observer methods never run. The effect is
        // to run playNext() through the main-thread scheduler instead of inside the completion
        // callback, and any exception it throws reaches onError, which does nothing.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                playNext(autoJumpFromCompleted);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //播放下一条
    private void playNext(boolean autoJumpFromCompleted) {

        // Offline, nothing advances and the current item stays. A null queue also does nothing,
        // not even the toast.
        if (handleNetworkError()) {
            return;
        }
        if (playlist != null) {
            int listSize = playlist.size();

            if (listSize == 0) {

                // Only an automatic advance at the end of an item resets position, stops and shows
                // the paused look; a manual next() on an empty queue only shows the toast.
                if (autoJumpFromCompleted) {

                    resetPlaybackState();

                    stop();

                    showPaused(true);

                    if (audioWindow != null) {

                        audioWindow.setProgressPercent(0.0);
                    }
                }
                ToastUtils.showLongToastRes(R.string.playing_no_next);
            } else if (listSize > 0) {
                // listSize was read before this removal, so listSize 1 means the queue is now
                // empty. loadAudioList() then asks for items that follow the new current one and
                // appends them.
                AudioBean audio = playlist.remove(0);
                //播放下一条
                if (audio != null) {

                    playAudio(audio);
                }
                if (listSize == 1) {

                    loadAudioList(currentAudio);
                }
            }
        }
    }

    private void playAudio(AudioBean audioBean) {

        // Seek and resume state are cleared and the current load is stopped, so the new item
        // starts at 0.
        clearPlayState();
        resetPlaybackState();
        stop();
        // The caller has already removed the entry from the playlist, so a missing player is
        // created here.
        if (player == null) {
            createPlayer();
        }
        if (player != null) {

            currentAudio = audioBean;
            UrlSource urlSource = null;
            if (currentAudio != null) {
                urlSource = currentAudio.getUrlSource();
            }
            if (urlSource == null) {
                release();
                return;
            }
            updateViewsForAudio(currentAudio);

            // Unlike startPlaying(), this announces the change so detail screens can switch to the
            // new item.
            postRefreshEvent(currentAudio);

            player.setDataSource(urlSource);

            player.prepare();

            seekAndStart();
        }
    }

    @Override
    public void resume() {
        if (handleNetworkError())
            return;

        // Resuming from a pause goes through seekAndStart(), so a pending seek or a saved resume
        // point is applied before start().
        if (isPaused() || playerState == 8) {
            seekAndStart();
        } else if (playerState == 0) {
            start();
            showPaused(false);
        }
    }

    @Override
    public void disableProgressUpdates() {

        updateProgressEnabled = false;
    }

    @Override
    public int getPlayerState() {

        return playerState;
    }

    /**
     * 1 while loading, 2 once playing; pushed to the window and the detail view on refresh.
     */
    private void setDisplayState(int state) {
        // Only stores the value; refreshViews() and the info listener read it later.
        displayState = state;
    }

    @Override
    public void setAudioWindow(AudioWindow bar) {

        // The new bar is synced right away, and an item is taken from the queue if none is
        // current.
        audioWindow = bar;
        //当前界面和播放区间刷新
        refreshViews(1);
    }

    @Override
    public void removeDetailView(AudioDetailPlayView view) {

        // Compared by identity, so a late removal from an older screen does not unbind a newer
        // view.
        if (detailPlayView == view) {

            detailPlayView = null;
        }
    }

    public void showAudioNotification(AudioBean audioBean) {

        // Decided by currentAudio, not by the argument. Types other than "21" get no notification,
        // and their layouts are dropped so later refreshes skip them.
        if (currentAudio == null || !currentAudio.getType().equals("21")) {

            //通知栏：非音频情况下
            cancelNotification();
            remoteViews = null;
            remoteViewsCompact = null;
            notification = null;
            return;
        }

        String appName = BaseApp.getInstance().getString(R.string.app_name);

        if (notificationManager == null) {
            notificationManager = (NotificationManager) BaseApp.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }

        if (remoteViewsCompact == null) {

            // The play, next and exit buttons send broadcasts with these action strings, all with
            // request code 0 and no flags.
            remoteViewsCompact = new RemoteViews(BaseApp.getInstance().getPackageName(), R.layout.notification_audio_window);

            Intent intentPlay = new Intent("ACTION_AUDIO_PLAY");
            PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(BaseApp.getInstance(), 0, intentPlay, 0);
            remoteViewsCompact.setOnClickPendingIntent(R.id.audio_window_play, pendingIntentPlay);

            Intent intentNext = new Intent("ACTION_AUDIO_NEXT");
            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(BaseApp.getInstance(), 0, intentNext, 0);
            remoteViewsCompact.setOnClickPendingIntent(R.id.audio_window_next, pendingIntentNext);

            Intent intentCancel = new Intent("ACTION_AUDIO_CANCEL");
            PendingIntent intentCancelPending = PendingIntent.getBroadcast(BaseApp.getInstance(), 0, intentCancel, 0);
            remoteViewsCompact.setOnClickPendingIntent(R.id.audio_window_exit, intentCancelPending);
        }

        if (remoteViews == null) {

            remoteViews = new RemoteViews(BaseApp.getInstance().getPackageName(), R.layout.notification_audio_window);
            Intent intentPlay = new Intent("ACTION_AUDIO_PLAY");
            PendingIntent pendingIntentPlay = PendingIntent.getBroadcast(BaseApp.getInstance(), 0, intentPlay, 0);
            remoteViews.setOnClickPendingIntent(R.id.audio_window_play, pendingIntentPlay);


            Intent intentNext = new Intent("ACTION_AUDIO_NEXT");
            PendingIntent pendingIntentNext = PendingIntent.getBroadcast(BaseApp.getInstance(), 0, intentNext, 0);
            remoteViews.setOnClickPendingIntent(R.id.audio_window_next, pendingIntentNext);

            Intent intentCancel = new Intent("ACTION_AUDIO_CANCEL");
            PendingIntent intentCancelPending = PendingIntent.getBroadcast(BaseApp.getInstance(), 0, intentCancel, 0);
            remoteViews.setOnClickPendingIntent(R.id.audio_window_exit, intentCancelPending);
        }

        if (notificationManager != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // The channel id and name are the app name. The channel is created on every call,
                // and creating a channel that already exists does not make a second one.
                NotificationChannel channel = new NotificationChannel(appName, appName, NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                if (notificationBuilder == null) {

                    notificationBuilder = new Notification.Builder(BaseApp.getInstance(), appName);
                }
            } else if (notificationBuilder == null) {

                notificationBuilder = new Notification.Builder(BaseApp.getInstance());
            }

            if (detailIntent == null) {

                detailIntent = new Intent(BaseApp.getInstance(), AudioDetailActivity.class);
                // The uuid is written only when the Intent is first created; later items update it
                // through updateNotificationIntent().
                detailIntent.putExtra("uuid", audioBean.getUuid());
                detailIntent.putExtra("IS_FROM_NOTIFICATION", true);
            }

            if (pendingIntent == null) {

                pendingIntent = PendingIntent.getActivity(BaseApp.getInstance(), 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            if (notification == null) {

                // Built once, ongoing and not auto-cancelled. Later changes to title, icons or
                // thumbnail reach it only by editing the RemoteViews and posting again.
                notification = notificationBuilder
                        .setTicker(appName)
                        .setContentTitle(appName)
                        .setContentText(appName)
                        .setSmallIcon(R.mipmap.ic_launcher_icon)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setContent(remoteViewsCompact)
                        .setPriority(Notification.PRIORITY_MAX)
                        .setContentIntent(pendingIntent)
                        .build();
                // The expanded layout is assigned after build() as the big content view.
                notification.bigContentView = remoteViews;
            }
            // Sets the icon and title for the current state and posts the notification.
            refreshRemoteViews();
        }
    }

    /**
     * 当前界面状态与播放状态一致
     *
     * @param refresh 1 刷新AudioWindow，2 刷新详情页，3 全部刷新
     */
    private void refreshViews(int refresh) {

        if (currentAudio == null) {

            // A view can attach before playback starts, so the head of the queue is taken to have
            // something to show.
            takeNextFromPlaylist();
        }

        if (currentAudio == null) {
            return;
        }
        if (refresh == 1 || refresh == 3) {

            if (audioWindow != null) {

                updateViewsForAudio(currentAudio);
                // Shows the stored position as a fraction, for example 45000 of 90000 gives 0.5,
                // or 0 when the duration is unknown.
                float progress = duration != 0 ? currentPosition * 1.0F / duration : 0.0F;
                audioWindow.setProgressPercent(progress);
                audioWindow.setState(displayState);

                // The bar uses the same icon rule as the notification: states 7, 4, 0 and 5 show
                // play.
                if (playerState == 7 || playerState == 4 || playerState == 0 || playerState == 5) {

                    audioWindow.setPlayBtn(true);
                } else {

                    audioWindow.setPlayBtn(false);
                }
            }
        }

        if (refresh == 2 || refresh == 3) {

            if (detailPlayView != null && isDetailViewBound()) {
                AudioDetailPlayView view = detailPlayView;
                view.setState(displayState);

                view.setTimeTexts(DateTimeUtils.formatElapsed(currentPosition), durationText);

                // Passing the duration as max also sizes the bar, because updateProgress() sets
                // the maximum when it is non-zero.
                updateProgress((int) currentPosition, duration);

                // At the very end the view is reset, and at 0 it is left alone; any position in
                // between turns the replay button off.
                if (currentPosition == 0 || currentPosition == duration) {

                    if (currentPosition == duration) {

                        view.resetView();
                    }
                } else {

                    view.setReplayBtnState(false);
                }
                // Unlike the bar and the notification, completion (6) also shows the play state
                // here.
                if (playerState == 7 || playerState == 4 || playerState == 0 || playerState == 5 || playerState == 6) {

                    view.setPlayState(true);
                } else {

                    view.setPlayState(false);
                }
            }
        }
    }

    @Override
    public void setDetailView(AudioDetailPlayView view) {

        // Replacing a different view resets the old one unless playback is paused.
        if (detailPlayView != null && detailPlayView != view) {
            if (!isPaused()) {

                detailPlayView.resetView();
            }
        }
        // The given view becomes the bound detail view. removeDetailView() unbinds only when
        // passed this same view.
        detailPlayView = view;
        if (isPlaying()) {

            // Already playing, so the new view, the bar and the notification switch to the playing
            // look at once.
            showPaused(false);
        }

        refreshViews(2);
        // Runs after binding so the new view's seek bar gets its maximum and the seek listener.
        updateDurationInfo();
    }

    @Override
    public void showPaused(boolean paused) {

        // true puts all views in the paused look (play icon, stopped thumbnail animation). false
        // shows the pause icon and lets the animation run. showingPlaying holds the inverse, and
        // isShowingPlaying() returns it.
        showingPlaying = !paused;
        if (audioWindow != null) {

            audioWindow.setPlayBtn(paused);
        }
        if (detailPlayView != null && isDetailViewBound()) {

            detailPlayView.setPlayState(paused);
        }

        // Starts the thumbnail animation only when showing playing, and only if its uuid matches
        // (see animateThumbnail()).
        animateThumbnail(!paused);

        if (remoteViews != null) {

            if (paused) {

                remoteViews.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_play);
            } else {

                remoteViews.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_pause);
            }
        }
        if (remoteViewsCompact != null) {

            if (paused) {

                remoteViewsCompact.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_play);
            } else {

                remoteViewsCompact.setImageViewResource(R.id.audio_window_play, R.mipmap.audio_window_pause);
            }
        }
        // The icon edits above take effect only after posting again.
        updateNotification();
    }

    @Override
    public boolean isPausedOffline() {

        return playerState == 8;
    }

    public void loadAudioList(AudioBean audio) {

        if (audio == null) {
            return;
        }
        String uuid = audio.getUuid();
        // The channel is taken once per list and then kept, so later requests use the channel of
        // the first item that had one.
        if (TextUtils.isEmpty(channelId)) {
            channelId = audio.getChannelId();
        }
        // Without both a channel and a uuid no request is made, so the queue simply runs out.
        if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(uuid)) {

            return;
        }

        app.net.RetrofitManager.getInstance().createApiService(ApiStore.class).getAudioList(uuid, channelId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<List<AudioBean>>() {
            @Override
            public void onSuccess(List<AudioBean> audios, String msg) {

                // A response that arrives after release() finds playlist null and is dropped;
                // otherwise the items are appended after what is already queued.
                if (!ListUtils.isListEmpty(audios) && playlist != null) {

                    playlist.addAll(audios);
                }
            }
        });
    }

    @Override
    public void setLoadingAnimation(AnimationDrawable thumbAnimation, String animationUuid) {

        // Only stored; animateThumbnail() starts it later when animationUuid matches the current
        // item.
        this.thumbAnimation = thumbAnimation;
        this.animationUuid = animationUuid;
    }

    @Override
    public boolean isSameAudio(String uuid) {

        String currentAudioUuid = null;
        if (currentAudio != null) {

            currentAudioUuid = currentAudio.getUuid();
        }
        // An empty or null uuid on either side never counts as a match.
        return !TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(currentAudioUuid) && uuid.equals(currentAudioUuid);
    }

    @Override
    public void setPlaylist(List<AudioBean> list) {
        // The old session is stopped before the queue is swapped, so the previous item does not
        // keep playing under the new list.
        stop();
        if (!ListUtils.isListEmpty(playlist)) {

            playlist.clear();
        }

        // Cleared so the next loadAudioList() takes the channel from the new items.
        channelId = null;

        playlist = list;

        if (!ListUtils.isListEmpty(playlist)) {
            //设置当前音频，刷新界面
            takeNextFromPlaylist();
            refreshViews(3);
            //列表为空，加载更多
            if (playlist.size() == 0) {

                loadAudioList(currentAudio);
            }
        }
    }

    /**
     * 当前显示音频窗口的页面（MainActivity 切换到视频或我的页签时设置）
     */
    private String currentPage;

    public void setCurrentPage(String page) {
        this.currentPage = page;
    }
}
