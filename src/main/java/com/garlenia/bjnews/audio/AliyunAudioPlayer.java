/*
 * Drives one AliPlayer shared across screens and binds it to one AliyunVodPlayerView, one
 * ListTextureView and the Surface made from that view's texture. A caller attaches a view with
 * attachPlayerView, which creates the player on first use. It then binds a texture with
 * bindTextureView and plays through playCurrentVideo, which takes the next URL quality from the
 * view's VideoSourceInfo and prepares it. playerState changes only in setPlayerState and
 * releasePlayer, so the play, pause and status checks depend on callers reporting state codes.
 * softRelease keeps the AliPlayer for reuse, while release also destroys it.
 */
package com.garlenia.bjnews.audio;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.ui.video.aliyun.NetWatchdog;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.b.PlayerConstants;
import com.garlenia.bjnews.ui.video.aliyun.control.ControlView;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.utils.BrightnessUtils;
import com.garlenia.bjnews.widget.AudioDetailPlayView;
import com.garlenia.bjnews.widget.AudioWindow;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared wrapper around one AliPlayer. playerState holds integer codes: 0 is idle, 3
 * playing, 4 paused and 5 stopped. start and resume also accept 2, and pause also accepts 2.
 */
public class AliyunAudioPlayer implements AudioPlayerController {

    /**
     * Used only to read screen brightness in updateBrightness, and cleared on release.
     */
    private Activity activity;

    /**
     * 播放器状态
     */
    private int playerState = 0;

    /**
     * 播放器
     */
    private AliPlayer player;

    private MediaInfo mediaInfo;

    /**
     * 视频播放控制控件
     */
    private AliyunVodPlayerView playerView;

    /**
     * The player draws into surface, which wraps surfaceTexture from textureView; attachSurface
     * replaces it and releasePlayer releases it.
     */
    private Surface surface;
    private ListTextureView textureView;
    private SurfaceTexture surfaceTexture;

    /**
     * 当前选择清晰度
     */
    private int sourceType = 1;

    private int brightness;
    /**
     * paused is a latch for updateAudioFocus, not the player's pause state; seeking and completed
     * are cleared by reload, restartPlayback and resetPlayerView.
     */
    private boolean seeking, completed, paused = false;

    /**
     * Entries are added by setTrackSelected, the current media's entry is removed in stop, and the
     * map is cleared in releasePlayer.
     */
    private Map<MediaInfo, Boolean> trackSelection = new HashMap<>();
    /**
     * releasePlayer resets it to this same -10; otherwise only setTrackIndex changes it.
     */
    private int trackIndex = -10;
    /**
     * Refreshed from the view in playCurrentVideo and refreshVideoPlayBean; vidSts is read by
     * reload and resumePlayback, vidAuth only by resumePlayback.
     */
    private VideoSourceInfo videoPlayBean;
    private VidAuth vidAuth;
    private VidSts vidSts;

    private AliyunAudioPlayer() {
    }

    private static AliyunAudioPlayer instance;

    /**
     * Created on the first call and returned unchanged afterwards; releasePlayer does not clear
     * it, so a released instance is reused.
     */
    public static AliyunAudioPlayer getInstance() {
        if (instance == null) {
            instance = new AliyunAudioPlayer();
        }
        return instance;
    }

    /**
     * Does nothing without a player; otherwise it resets the view, refreshes muting and reloads
     * the VideoSourceInfo from the view. Because isCacheDisabled returns false, a view with play
     * tag 4 on a mobile connection gets the network tip and nothing is prepared. In every other
     * case the next quality from selectUrlSource is prepared, and a null source (no quality left)
     * prepares nothing.
     */
    @Override
    public void playCurrentVideo() {
        if (player == null) {
            return;
        }
        resetPlayerView();
        updateAudioFocus();
        if (playerView != null) {
            videoPlayBean = playerView.getVideoPlayBean();
        }
        if (videoPlayBean != null) {
            if (playerView != null) {
                playerView.setForceQuality(true);
                playerView.loadCoverImage(videoPlayBean.getUrl());
            }
            if (!isCacheDisabled() && playerView.getPlayTag() == 4 && NetWatchdog.isMobileConnected(BaseApp.getInstance())) {
                if (playerView != null) {
                    playerView.showNetworkTip();
                }
            } else {
                if (playerView != null) {
                    playerView.hideTips();
                }
                prepareWithUrl(selectUrlSource(videoPlayBean));
            }
        }
    }

    @Override
    public boolean isPaused() {
        return playerState == 4;
    }

    @Override
    public boolean isSameAudio(String audioId) {
        return false;
    }

    @Override
    public boolean isPausedOffline() {
        return false;
    }

    /**
     * The view's transition state counts as playing for muting and the info display; returns false
     * with no view.
     */
    private boolean isViewPlaying() {
        if (playerView != null) {
            return playerView.isInTransitionState();
        }
        return false;
    }

    /**
     * Puts the view into its prepared state with controls and cover hidden, then sets the play
     * button from playerState: code 3 shows Playing, and any other code shows NotPlaying, plus the
     * network tip on mobile data.
     */
    @Override
    public void refreshViewState() {
        if (playerView != null) {
            playerView.showStartState();
            playerView.onPlayerPrepared();
            playerView.hideGestureTips();
            playerView.setCoverVisibility(false);
            playerView.setShowPlayControl(false);
            if (playerView.isInTransitionState()) {
                playerView.setInfoDisplay(false, 0);
            }
            updateAudioFocus();
            if (isPlaying()) {
                playerView.setPlayState(ControlView.PlayerState.Playing);
            } else {
                if (!isCacheDisabled() && NetWatchdog.isMobileConnected(BaseApp.getInstance())) {
                    if (playerView != null) {
                        playerView.showNetworkTip();
                    }
                }
                playerView.setPlayState(ControlView.PlayerState.NotPlaying);
            }
        }
    }

    public static boolean hasUrlSource() {
        return "vidsts".equals(PlayerConstants.sourceType) ? false : Uri.parse(PlayerConstants.playUrl).getScheme() != null;
    }

    /**
     * Starts right after the seek whatever the prior state and shows Playing; callers check that
     * player is not null first.
     */
    private void seekAndStart(int position) {
        seekPlayer(position);
        player.start();
        if (playerView != null) {
            playerView.setPlayState(ControlView.PlayerState.Playing);
        }
    }

    @Override
    public void setLoadingAnimation(AnimationDrawable animation, String loadingStr) {

    }

    @Override
    public String getCurrentAudioUuid() {
        return null;
    }

    @Override
    public void setSpeed(float speed) {

    }

    @Override
    public void removeDetailView(AudioDetailPlayView detailPlayView) {

    }

    @Override
    public void setDetailView(AudioDetailPlayView detailView) {

    }

    @Override
    public void setPosition(long position) {

    }

    @Override
    public void setDuration(long duration) {

    }

    /**
     * Prepares the source again, then seeks to the position the view returns from
     * pauseAndKeepPosition, so playback continues where the view stood; nothing happens without a
     * player.
     */
    @Override
    public void reload() {
        if (player != null) {
            completed = false;
            seeking = false;
            // isCacheDisabled is always false, so the choice is between the hd URL source and
            // vidSts, which is used only when one was given.
            if (isCacheDisabled() || hasUrlSource() || vidSts == null) {
                player.setDataSource(getUrlSource(videoPlayBean));
                player.prepare();
            } else {
                player.setDataSource(vidSts);
                player.prepare();
            }
            if (playerView != null) {
                seekPlayer(playerView.pauseAndKeepPosition());
            }
        }
    }

    public void enableLog() {
        if (player != null) {
            player.enableLog(true);
        }
    }

    /**
     * The player's long duration cast to int, or 0 with no player; seekPlayer uses it to choose
     * the seek mode.
     */
    public int getDuration() {
        return player != null ? (int) player.getDuration() : 0;
    }

    /**
     * With no activity the last stored brightness is pushed to the view again.
     */
    public void updateBrightness() {
        if (activity != null) {
            brightness = BrightnessUtils.getScreenBrightness(activity);
        }
        if (playerView != null) {
            playerView.setScreenBrightness(brightness);
        }
    }

    /**
     * While the view is in its transition state, the list volume setting decides mute or unmute
     * and the latch is cleared. Outside it, the first call unmutes and sets paused, so later calls
     * leave the volume alone until the view enters the transition state again.
     */
    public void updateAudioFocus() {
        if (isViewPlaying()) {
            paused = false;
            if (AudioPlayerManager.getInstance().isListVolumeOn()) {
                unmute();
            } else {
                mute();
            }
        } else {
            if (!paused) {
                unmute();
                paused = true;
            }
        }
    }

    public void redraw() {
        if (player != null) {
            player.redraw();
        }
    }

    /**
     * @param destroyPlayer 是否需要释放（真正释放）
     */
    public void releasePlayer(boolean destroyPlayer) {
        // stop runs first, while the player and trackSelection are still in place.
        stop();
        resetPlayerView();
        // The player drops the surface before that surface is released below.
        setSurface(null);
        // Passing null releases the current texture view and forgets it.
        setTextureView(null);
        paused = false;
        playerState = 0;
        surfaceTexture = null;
        trackIndex = -10;
        activity = null;
        sourceType = -1;
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // Without destroyPlayer the AliPlayer survives, and the next attachPlayerView reuses it
        // because initPlayer creates one only when player is null.
        if (destroyPlayer) {
            if (player != null) {
                player.release();
                player = null;
            }
        }
        if (trackSelection != null) {
            trackSelection.clear();
        }
        mediaInfo = null;
    }

    /**
     * sourceType -1 marks no quality chosen until selectUrlSource runs again.
     */
    public void resetPlayerView() {
        completed = false;
        seeking = false;
        sourceType = -1;
        if (playerView != null) {
            playerView.showStartState();
        }
    }

    @Override
    public void setPlaylist(List<AudioBean> audioList) {

    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Override
    public ListTextureView getTextureView() {
        return textureView;
    }

    @Override
    public boolean isPlaying() {
        return playerState == 3;
    }

    /**
     * refreshVideoPlayBean sets quality back to 0, so selectUrlSource starts again from the SD
     * stream before replaying.
     */
    @Override
    public void restartPlayback() {
        completed = false;
        seeking = false;
        if (player != null) {
            if (playerView != null) {
                playerView.hideTips();
            }
            refreshVideoPlayBean();
            playCurrentVideo();
        }
    }

    public void refreshVideoPlayBean() {
        if (playerView != null) {
            videoPlayBean = playerView.getVideoPlayBean();
        }
        if (videoPlayBean != null) {
            videoPlayBean.setQuality(0);
        }
    }

    @Override
    public AliPlayer getAliPlayer() {
        return player;
    }

    @Override
    public void mute() {
        setVolume(0f);
    }

    @Override
    public void unmute() {
        setVolume(1f);
    }

    @Override
    public int getTrackIndex() {
        return trackIndex;
    }

    /**
     * The view shows NotPlaying even with no player; the player is paused only in state 3 or 2.
     */
    @Override
    public void pause() {
        if (playerView != null) {
            playerView.setPlayState(ControlView.PlayerState.NotPlaying);
        }

        if (player == null) {
            return;
        }
        if (playerState == 3 || playerState == 2) {
            player.pause();
        }
    }

    @Override
    public void setAudioWindow(AudioWindow audioWindow) {

    }

    @Override
    public boolean isStopped() {
        return playerState == 5;
    }

    @Override
    public void release() {
        releasePlayer(true);
    }

    @Override
    public void showPaused(boolean paused) {

    }

    @Override
    public boolean isSeeking() {
        return seeking;
    }

    /**
     * seeking stays true until setSeeking, reload, restartPlayback or resetPlayerView clears it.
     */
    @Override
    public void seekTo(int position) {
        if (player == null) {
            return;
        }
        seeking = true;
        seekAndStart(position);
    }

    @Override
    public void setSeekPosition(long seekPosition) {

    }

    @Override
    public int getSourceType() {
        return sourceType;
    }

    @Override
    public VideoSourceInfo getVideoPlayBean() {
        return videoPlayBean;
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void setTrackSelected(MediaInfo mediaInfo, boolean isTrackSelected) {
        if (trackSelection != null) {
            trackSelection.put(mediaInfo, isTrackSelected);
        }
    }

    @Override
    public void setTrackIndex(int index) {
        this.trackIndex = index;
    }

    @Override
    public void finishPlayback() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void enableProgressUpdates() {

    }

    @Override
    public int getJumpType() {
        return 0;
    }

    @Override
    public void disableProgressUpdates() {

    }

    @Override
    public void selectTrack(int track) {
        player.selectTrack(track);
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        if (player != null) {
            player.setAutoPlay(autoPlay);
        }
    }

    /**
     * Muting and the Playing button are updated before the player check, so the view changes even
     * with no player; the player starts only from state 4 or 2.
     */
    @Override
    public void start() {
        updateAudioFocus();
        if (playerView != null) {
            playerView.setPlayState(ControlView.PlayerState.Playing);
        }
        if (player == null) {
            return;
        }
        if (playerView != null) {
            playerView.hideGestureTips();
        }
        if (playerState == 4 || playerState == 2) {
            player.start();
        }
    }

    @Override
    public boolean isShowingPlaying() {
        return false;
    }

    /**
     * Looks up the current media info before stopping so its trackSelection entry can be removed
     * afterwards; with no player the key removed stays null.
     */
    @Override
    public void stop() {
        MediaInfo mediaInfo = null;
        if (player != null && trackSelection != null) {
            mediaInfo = player.getMediaInfo();
            Boolean selectedTrack = trackSelection.get(mediaInfo);
        }
        if (player != null) {
            player.stop();
        }
        if (playerView != null) {
            playerView.setPlayState(ControlView.PlayerState.NotPlaying);
        }
        if (trackSelection != null) {
            trackSelection.remove(mediaInfo);
        }
    }

    @Override
    public void next() {

    }

    @Override
    public boolean isIdle() {
        return playerState == 0;
    }

    @Override
    public void softRelease() {
        releasePlayer(false);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void resumePlayback() {
        // Paused or state-2 players just start. Otherwise the source is prepared again,
        // preferring vidAuth, then vidSts, then the hd URL.
        if (playerState == 2 || playerState == 4) {
            start();
        } else {
            if (vidAuth != null) {
                prepareWithAuth(vidAuth);
            } else if (vidSts != null) {
                prepareWithSts(vidSts);
            } else if (videoPlayBean != null) {
                prepareWithUrl(getUrlSource(videoPlayBean));
            }
        }
    }

    /**
     * Advances one quality step per call and records it in the bean and in sourceType. Example:
     * quality 0 with an SD source returns SD, clears it, sets quality 1 and sourceType 2. The next
     * call with an HD source returns HD, quality 2 and sourceType 1. The next returns FD if
     * present (quality 3, sourceType 3, FD cleared). After that, quality 3 matches no branch, so
     * quality becomes 4, sourceType -1, and null is returned.
     */
    private UrlSource selectUrlSource(VideoSourceInfo streamInfo) {
        if (streamInfo == null) {
            sourceType = -1;
            return null;
        }
        int selectedQuality = streamInfo.getQuality();
        UrlSource sdSource = streamInfo.getSdSource();
        if (sdSource != null && selectedQuality == 0) {
            streamInfo.setSdSource(null);
            streamInfo.setQuality(1);
            sourceType = 2;
            return sdSource;
        }
        UrlSource hdSource = streamInfo.getHdSource();
        if (hdSource != null && (selectedQuality == 1 || selectedQuality == 0 || selectedQuality == 4)) {
            streamInfo.setQuality(2);
            sourceType = 1;
            return hdSource;
        }
        UrlSource fdSource = streamInfo.getFdSource();
        if (fdSource != null && selectedQuality == 2) {
            streamInfo.setFdSource(null);
            streamInfo.setQuality(3);
            sourceType = 3;
            return fdSource;
        } else {
            streamInfo.setQuality(4);
            sourceType = -1;
            return null;
        }
    }

    /**
     * The previous view is reset to its start state before being replaced. playerView must be
     * assigned before initPlayer, which calls handleExtraEvent on that field when it creates the
     * player.
     */
    @Override
    public void attachPlayerView(AliyunVodPlayerView playerView, Activity activity) {
        if (this.playerView != null) {
            this.playerView.showStartState();
        }
        this.playerView = playerView;
        this.activity = activity;
        updateBrightness();
        initPlayer(this.playerView);
    }


    /**
     * Creates the player once; every later call only rebinds the view's listeners to the existing
     * player and sets aspect-fit scaling again.
     */
    private void initPlayer(AliyunVodPlayerView view) {
        if (player == null) {
            player = AliPlayerFactory.createAliPlayer(BaseApp.getInstance());

            // The cache directory sits under external storage; it is passed to the view with the
            // other fixed arguments.
            String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save_cache";
            playerView.handleExtraEvent(false, cacheDir, 3600, 300L);
            setAutoPlay(true);
            enableLog();
        }
        if (view != null) {
            view.setPlayerListeners(player);
            setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }
    }

    @Override
    public int getPlayerState() {
        return playerState;
    }

    private void seekPlayer(int time) {
        // 短视频精确跳转，长视频非精确跳转
        if (getDuration() <= 300000) {
            player.seekTo(time, IPlayer.SeekMode.Accurate);
        } else {
            player.seekTo(time, IPlayer.SeekMode.Inaccurate);
        }
    }

    /**
     * The outgoing texture view is released before the new one is stored.
     */
    private void setTextureView(ListTextureView textureView) {
        if (this.textureView != null) {
            this.textureView.release();
        }
        this.textureView = textureView;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setSurface(Surface surface) {
        if (player != null) {
            player.setSurface(surface);
        }
    }

    /**
     * The new surface is handed to the player before the old one is released, so the player never
     * holds a released surface.
     */
    private void attachSurface(SurfaceTexture texture) {
        Surface oldSurface = surface;
        surface = new Surface(texture);
        setSurface(surface);
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    /**
     * 该函数设置画面的模式
     *
     * @param ScaleMode    画面显示模式 拉伸、填充或是全屏
     */
    public void setScaleMode(IPlayer.ScaleMode ScaleMode) {
        if (player != null) {
            player.setScaleMode(ScaleMode);
        }
    }

    /**
     * For the texture view already bound, the surface is rebuilt from its current texture. For a
     * different view, the old one is released and a listener attaches a surface when the texture
     * becomes available.
     */
    @Override
    public void bindTextureView(ListTextureView textureView) {
        if (textureView != null) {
            textureView.setVisibility(View.VISIBLE);
        }
        if (textureView == this.textureView) {
            surfaceTexture = textureView.getSurfaceTexture();
            if (surfaceTexture != null) {
                attachSurface(surfaceTexture);
            }
        } else {
            setTextureView(textureView);
            if (this.textureView != null) {
                this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                    @Override
                    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                        surfaceTexture = surface;
                        if (surfaceTexture != null) {
                            attachSurface(surface);
                        }
                    }

                    @Override
                    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                        // Asks the player to redraw at the new size.
                        redraw();
                    }

                    @Override
                    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                        // Returning true lets the TextureView release the SurfaceTexture itself;
                        // the Surface built on it is released later by attachSurface or
                        // releasePlayer.
                        return true;
                    }

                    @Override
                    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                    }
                });
                // Covers a texture that was already available before the listener was set.
                surfaceTexture = textureView.getSurfaceTexture();
                if (surfaceTexture != null) {
                    attachSurface(surfaceTexture);
                }
            }
        }
    }

    /**
     * Mirrors the code to the view so its controls follow the same state.
     */
    @Override
    public void setPlayerState(int playerState) {
        this.playerState = playerState;
        if (playerView != null) {
            playerView.setCurrentState(playerState);
        }
    }

    /**
     * Always picks the HD source, or null, and leaves quality and sourceType unchanged, unlike
     * selectUrlSource.
     */
    private UrlSource getUrlSource(VideoSourceInfo videoPlayBean) {
        if (videoPlayBean == null) {
            return null;
        }
        UrlSource urlSource = videoPlayBean.getHdSource();
        if (urlSource != null) {
            return urlSource;
        }
        return null;
    }

    /**
     * The view's source state is reset even when there is no player to prepare.
     */
    private void prepareWithAuth(VidAuth vidAuth) {
        if (playerView != null) {
            playerView.resetSourceState();
        }
        if (player != null) {
            player.setDataSource(vidAuth);
            player.prepare();
        }
    }

    public void prepareWithSts(VidSts vidSts) {
        if (playerView != null) {
            playerView.resetMtsState();
        }
        if (player != null) {
            player.setDataSource(vidSts);
            player.prepare();
        }
    }

    /**
     * A null source leaves the view and player untouched. Autoplay is forced on before each
     * prepare, so a URL source starts once prepared even after setAutoPlay(false).
     */
    public void prepareWithUrl(UrlSource urlSource) {
        if (urlSource != null) {
            if (playerView != null) {
                if (isViewPlaying()) {
                    playerView.setInfoDisplay(false, 0);
                }
                playerView.setForceQualityMode();
            }
            if (player != null) {
                player.setAutoPlay(true);
                player.setDataSource(urlSource);
                player.prepare();
            }
        }
    }

    @Override
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    public static boolean isCacheDisabled() {
        return false;
    }
}
