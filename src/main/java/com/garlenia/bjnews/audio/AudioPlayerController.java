/*
 * Declares the operations screens use to drive the shared player: attaching a view and texture,
 * preparing and restarting sources, play, pause, seek and stop, muting, track selection and state
 * queries. AliyunAudioPlayer implements it over AliPlayer and leaves many methods empty or
 * returning fixed values.
 */
package com.garlenia.bjnews.audio;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.nativeclass.MediaInfo;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.widget.AudioDetailPlayView;
import com.garlenia.bjnews.widget.AudioWindow;

import java.util.List;

public interface AudioPlayerController {

    ListTextureView getTextureView();

    void setLoadingAnimation(AnimationDrawable mLoadingAnimation,String str);

    void removeDetailView(AudioDetailPlayView detailPlayView);

    void setDetailView(AudioDetailPlayView detailView);

    void setPlaylist(List<AudioBean> audios);

    void setAudioWindow(AudioWindow audioWindow);

    void reload();

    void resume();

    void enableProgressUpdates();

    void setTrackSelected(MediaInfo mediaInfo, boolean isTrackSelected);

    void bindTextureView(ListTextureView textureView);

    /**
     * Integer codes; in AliyunAudioPlayer 0 is idle, 3 playing, 4 paused and 5 stopped.
     */
    void setPlayerState(int state);

    /**
     * In AliyunAudioPlayer this creates the player on first use, so it must come before
     * playCurrentVideo, start or seekTo can act on the player.
     */
    void attachPlayerView(AliyunVodPlayerView playerView, Activity activity);

    void resumePlayback();

    void setSeekPosition(long time);

    void setPosition(long time);

    void setDuration(long time);

    void refreshViewState();

    String getCurrentAudioUuid();

    void setSpeed(float speed);

    MediaInfo getMediaInfo();

    boolean isPlaying();

    void restartPlayback();

    AliPlayer getAliPlayer();

    void mute();

    void unmute();

    int getTrackIndex();

    void pause();

    boolean isStopped();

    void release();

    void showPaused(boolean paused);

    boolean isSeeking();

    void seekTo(int duration);

    void setMediaInfo(MediaInfo mediaInfo);

    /**
     * In AliyunAudioPlayer, 2 means SD, 1 HD, 3 FD, and -1 that no quality is chosen.
     */
    int getSourceType();

    void finishPlayback();

    int getJumpType();

    void disableProgressUpdates();

    boolean isSameAudio(String audioId);

    boolean isPausedOffline();

    /**
     * In AliyunAudioPlayer, prepares the next quality of the view's source.
     */
    void playCurrentVideo();

    void stop();

    void setSeeking(boolean seeking);

    void selectTrack(int track);

    void setAutoPlay(boolean autoPlay);

    void next();

    boolean isShowingPlaying();

    boolean isIdle();

    /**
     * Releases the surface and texture view and resets state but keeps the AliPlayer; release also
     * destroys it.
     */
    void softRelease();

    boolean isCompleted();

    boolean isPaused();

    int getPlayerState();

    void setTrackIndex(int index);

    VideoSourceInfo getVideoPlayBean();

    void start();
}
