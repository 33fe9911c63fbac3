/*
 * Routes playback commands to one of three player controllers, chosen by playerType, through a
 * single shared instance. Type 1 selects AudioPlayer, type 2 selects TtsManager, and type 3 or any
 * other value selects AliyunAudioPlayer. Besides forwarding, it keeps state shared by all three
 * controllers: the manual-pause, keep-playing and list-volume flags, a serial counter and a tag
 * set. It also handles system audio focus. play() releases the other controllers, checks
 * connectivity, requests focus and starts the current controller. A transient or permanent focus
 * loss pauses playback and remembers whether it was playing, so a later focus gain can resume it.
 */
package com.garlenia.bjnews.audio;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.ConfigPrefs;
import com.norrovan.library.utils.NetworkUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ScreenMode;
import com.garlenia.bjnews.widget.AudioDetailPlayView;
import com.garlenia.bjnews.widget.AudioWindow;

import java.util.HashSet;
import java.util.List;

/**
 * @Description: 音频控制类
 */

public class AudioPlayerManager {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AudioPlayerManager instance;
    /**
     * Read by currentPlayer() on every forwarded call. Its default of 0, which reset also
     * restores, falls into the default branch of getPlayerOf.
     */
    private int playerType = 0;
    /**
     * Set true by play() for type 2, by attaching or detaching a detail view, and by bindWindow
     * when online. Set false by play() for other types.
     */
    private boolean manualPause = false;
    private boolean keepPlaying = false;
    /**
     * Handed out by nextSerial and compared in isSerial. Only the most recently issued value
     * matches, and reset returns the counter to 0.
     */
    private int playSerial = 0;
    /**
     * Null until the first releaseOthers fills it with 1, 2 and 3. reset nulls it again, so the
     * default list is rebuilt.
     */
    public int[] playerTypes;
    /**
     * Created lazily by addTag, removeTag and isTagSetEmpty; clearTags leaves a null set as it is.
     */
    private HashSet<String> tagSet;
    /**
     * Set only when pauseOnFocusLoss finds the controller playing. Cleared by requestFocus and
     * reset, and read on AUDIOFOCUS_GAIN to decide whether to resume.
     */
    private boolean pausedForFocus = false;
    /**
     * Fetched on the first requestFocus. The focus listener is registered only there, so this is
     * non-null whenever the listener runs.
     */
    private AudioManager audioManager;
    private boolean listVolumeOn = true;

    public static AudioPlayerManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayerManager();
        }
        return instance;
    }

    public void playNext() {
        currentPlayer().next();
    }

    public void refreshViewState() {
        currentPlayer().refreshViewState();
    }

    public void resumePlayback() {
        currentPlayer().resumePlayback();
    }

    /**
     * Unmutes the current player when true and mutes it when false.
     */
    public void setSoundOn(boolean soundOn) {
        if (soundOn) {
            currentPlayer().unmute();
        } else {
            currentPlayer().mute();
        }
    }


    /**
     * The flag also drives sound: true unmutes the current controller and false mutes it.
     */
    public void setKeepPlaying(boolean mKeepPlaying) {
        this.keepPlaying = mKeepPlaying;
        setSoundOn(this.keepPlaying);
    }

    /**
     * 判断当前播放类型
     */
    public int getPlayerType() {
        return playerType;
    }

    /**
     * 设置播放类型
     */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void disableProgressUpdates() {
        currentPlayer().disableProgressUpdates();
    }


    /**
     * When offline, shows the paused state and a toast first, then still pauses the controller.
     */
    public void pause() {
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            pauseForNetwork();
        }
        currentPlayer().pause();
    }

    /**
     * playerType is set to 0 before releaseOthers, so none of 1, 2 and 3 matches it and all three
     * controllers are released.
     */
    public void reset() {
        pausedForFocus = false;
        playSerial = 0;
        playerType = 0;
        releaseOthers();
        playerTypes = null;
        clearTags();
        tagSet = null;
    }

    /**
     * Returns 1x when no speed is saved under this key. setSpeed below only forwards to the
     * controller and does not write this key.
     */
    public float getSavedSpeed() {
        return ConfigPrefs.getInstance(BaseApp.getInstance()).getFloat("key_audio_speed", 1f);
    }

    public boolean isManualPause() {
        return this.manualPause;
    }


    public void seekTo(int position) {
        currentPlayer().seekTo(position);
    }

    /**
     * Resolved afresh on each call, so changing playerType redirects every later command to
     * another controller.
     */
    private AudioPlayerController currentPlayer() {
        return getPlayerOf(playerType);
    }

    public void playCurrentVideo() {
        currentPlayer().playCurrentVideo();
    }

    public void replay() {
        currentPlayer().restartPlayback();
    }

    public void reloadSource() {
        currentPlayer().reload();
    }

    /**
     * Pre-increment, so after a reset the first call returns 1 and the second returns 2;
     * isSerial(1) is then false.
     */
    public int nextSerial() {
        return ++playSerial;
    }

    /**
     * Releases every listed controller except the one selected by playerType. Example: with type
     * 3, controllers 1 and 2 are released.
     */
    public void releaseOthers() {
        if (playerTypes == null) {
            playerTypes = new int[]{1, 2, 3};
        }
        for (int i : playerTypes) {
            if (i != playerType) {
                getPlayerOf(i).release();
            }
        }
    }

    public AudioPlayerController getPlayerOf(int playerType) {
        switch (playerType) {
            case 3:
                return AliyunAudioPlayer.getInstance();
            case 1:
                return AudioPlayer.getInstance();
            case 2:
                return TtsManager.getInstance();
            default:
                return AliyunAudioPlayer.getInstance();
        }
    }

    /**
     * A transient loss pauses playback and may mark it for resume. A gain resumes only when
     * pausedForFocus is set. A permanent loss pauses and abandons focus, so no further changes
     * arrive until the next requestFocus. Any other focus change does nothing here.
     */
    AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            pauseOnFocusLoss();
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (pausedForFocus) {
                startPlayback();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pauseOnFocusLoss();
            audioManager.abandonAudioFocus(this.focusListener);
        }
    };


    /**
     * The flag is set only if the controller was playing, so audio already paused by the user is
     * not restarted by a later gain.
     */
    public void pauseOnFocusLoss() {
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            pauseForNetwork();
        }
        if (currentPlayer().isPlaying()) {
            pausedForFocus = true;
        }
        currentPlayer().pause();
    }

    /**
     * requestFocus clears pausedForFocus before the controller resumes.
     */
    public void startPlayback() {
        requestFocus();
        currentPlayer().resume();
    }

    public void setPlayerState(int state) {
        currentPlayer().setPlayerState(state);
    }

    /**
     * Clearing the flag first stops a mark left by an earlier focus loss from triggering a resume
     * on the next gain. Returns true only when the request is granted.
     */
    private boolean requestFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) BaseApp.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        pausedForFocus = false;
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void releaseCurrent() {
        currentPlayer().release();
    }

    public void enableProgressUpdates() {
        currentPlayer().enableProgressUpdates();
    }

    /**
     * Order matters: other controllers are released first. When offline, it shows the paused state
     * and returns before requesting focus or starting. Type 2 (TtsManager) sets manual pause to
     * true and other types set it to false. After starting, a toast warns when the connection is
     * not Wi-Fi.
     */
    public void play() {
        releaseOthers();
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            pauseForNetwork();
            return;
        }
        requestFocus();
        if (getPlayerType() == 2) {
            setManualPause(true);
        } else {
            setManualPause(false);
        }
        currentPlayer().start();
        if (!NetworkUtils.isWifiConnected(BaseApp.getInstance())) {
            ToastUtils.showShortToastRes(R.string.flow_playing_in_use);
        }
    }

    public void stop() {
        currentPlayer().stop();
    }


    public MediaInfo getMediaInfo() {
        return currentPlayer().getMediaInfo();
    }

    public boolean isCompleted() {
        return currentPlayer().isCompleted();
    }

    /**
     * Returns true before any addTag, because a missing set is created empty first.
     */
    public boolean isTagSetEmpty() {
        if (tagSet == null) {
            tagSet = new HashSet<>();
        }
        return tagSet.isEmpty();
    }

    public boolean isIdle() {
        return currentPlayer().isIdle();
    }

    public boolean isSeeking() {
        return currentPlayer().isSeeking();
    }

    public boolean isPausedOffline() {
        return currentPlayer().isPausedOffline();
    }

    public boolean isPaused() {
        return currentPlayer().isPaused();
    }

    public void showPaused(boolean paused) {
        currentPlayer().showPaused(paused);
    }

    public void setTrackIndex(int index) {
        currentPlayer().setTrackIndex(index);
    }

    public void finishPlayback() {
        currentPlayer().finishPlayback();
    }

    public void selectTrack(int index) {
        currentPlayer().selectTrack(index);
    }

    public void setManualPause(boolean manualPause) {
        this.manualPause = manualPause;
    }

    public boolean isPlaying() {
        return currentPlayer().isPlaying();
    }

    public void setStartTime(long startTime) {
        currentPlayer().setDuration(startTime);
    }

    /**
     * Backed by a HashSet, so adding the same tag twice stores it once.
     */
    public void addTag(String tag) {
        if (tagSet == null) {
            tagSet = new HashSet<>();
        }
        tagSet.add(tag);
    }

    public void removeTag(String tag) {
        if (tagSet == null) {
            tagSet = new HashSet<>();
        }
        tagSet.remove(tag);
    }

    public void clearTags() {
        if (tagSet != null) {
            tagSet.clear();
        }
    }

    public boolean isStopped() {
        return currentPlayer().isStopped();
    }

    public boolean isKeepPlaying() {
        return this.keepPlaying;
    }

    /**
     * A null view counts as not full screen.
     */
    public boolean isFullScreen(AliyunVodPlayerView playerView) {
        if (playerView != null) {
            return playerView.getScreenMode() == ScreenMode.Full;
        }
        return false;
    }

    public void attachVideoView(AliyunVodPlayerView vodView, Activity activity) {
        currentPlayer().attachPlayerView(vodView, activity);
    }

    public void setSeeking(boolean seeking) {
        currentPlayer().setSeeking(seeking);
    }

    public void setLoadingAnimation(AnimationDrawable animationDrawable, String uuid) {
        currentPlayer().setLoadingAnimation(animationDrawable, uuid);
    }

    /**
     * After the controller drops the detail view, manual pause is set to true, the same as when
     * attaching one.
     */
    public void detachDetailView(AudioDetailPlayView detailView) {
        currentPlayer().removeDetailView(detailView);
        setManualPause(true);
    }

    public void attachDetailView(AudioDetailPlayView detailView) {
        currentPlayer().setDetailView(detailView);
        setManualPause(true);
    }

    public boolean containsSource(String audioSource) {
        return currentPlayer().isSameAudio(audioSource);
    }

    /**
     * Marks the texture view with its list position and as playing before passing it to the
     * controller.
     */
    public void bindTextureView(ListTextureView textureView, int position) {
        textureView.setPosition(position);
        textureView.setPlaying(true);
        currentPlayer().bindTextureView(textureView);
    }

    /**
     * The window is always handed to the controller. Offline shows the paused state and a toast;
     * online stops the activity's audio window and sets manual pause.
     */
    public void bindWindow(AudioWindow window, BaseActivity activity) {
        currentPlayer().setAudioWindow(window);
        if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
            pauseForNetwork();
        } else {
            activity.stopAudioWindow();
            setManualPause(true);
        }
    }

    /**
     * Applies showPaused(true) to the current controller and shows a long network-unavailable
     * toast.
     */
    public void pauseForNetwork() {
        showPaused(true);
        ToastUtils.showLongToastRes(R.string.network_unavailability);
    }

    public void setAutoPlay(boolean b) {
        currentPlayer().setAutoPlay(b);
    }

    public void setProgress(long progress) {
        currentPlayer().setSeekPosition(progress);
    }

    public void setPlayTime(long playTime) {
        currentPlayer().setPosition(playTime);
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        currentPlayer().setMediaInfo(mediaInfo);
    }

    public AliPlayer getPlayer() {
        return currentPlayer().getAliPlayer();
    }

    public String getCurrentAudioUuid() {
        return currentPlayer().getCurrentAudioUuid();
    }

    public int getPlayerState() {
        return currentPlayer().getPlayerState();
    }

    public int getSourceType() {
        return currentPlayer().getSourceType();
    }

    public int getTrackIndex() {
        return currentPlayer().getTrackIndex();
    }

    public VideoSourceInfo getVideoPlayBean() {
        return currentPlayer().getVideoPlayBean();
    }

    public int getJumpType() {
        return currentPlayer().getJumpType();
    }

    public boolean isShowingPlaying() {
        return currentPlayer().isShowingPlaying();
    }

    /**
     * True only for the value most recently returned by nextSerial, or 0 after a reset with no
     * later call.
     */
    public boolean isSerial(int playSerial) {
        return this.playSerial == playSerial;
    }

    public void setSpeed(float speed) {
        currentPlayer().setSpeed(speed);
    }

    public void setPlaylist(List<AudioBean> audioBeanList) {
        currentPlayer().setPlaylist(audioBeanList);
    }

    public void setTrackSelected(MediaInfo mediaInfo, boolean selected) {
        currentPlayer().setTrackSelected(mediaInfo, selected);
    }

    public void softRelease() {
        currentPlayer().softRelease();
    }

    public ListTextureView getTextureView() {
        return currentPlayer().getTextureView();
    }

    /**
     * Sound of the player on a detail page (ControlInfoView's left volume button).
     */
    public void setVolumeOn(boolean volumeOn) {
        // Only forwards to setSoundOn and stores nothing, unlike setListVolumeOn.
        setSoundOn(volumeOn);
    }

    /**
     * Sound of videos playing in a list (ControlInfoView's right volume button); AliyunAudioPlayer
     * reads it for each list video it starts.
     */
    public void setListVolumeOn(boolean listVolumeOn) {
        // The stored value is what isListVolumeOn returns; it is also applied to the current
        // controller right away.
        this.listVolumeOn = listVolumeOn;
        setSoundOn(listVolumeOn);
    }

    /**
     * True until setListVolumeOn(false) is called; reset does not change it.
     */
    public boolean isListVolumeOn() {
        return listVolumeOn;
    }
}
