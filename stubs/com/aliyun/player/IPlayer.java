/*
 * Stands in for the Aliyun player SDK's com.aliyun.player.IPlayer (the native player engine can't
 * run on this host): the player interface, its state codes, modes and listener interfaces.
 */
package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;

/**
 * Declares only part of the SDK's player interface; the real IPlayer has further methods, such as
 * setLoop and snapshot, that this stub leaves out.
 */
public interface IPlayer {

    int idle = 0;
    int initalized = 1;
    int prepared = 2;
    int started = 3;
    int paused = 4;
    int stopped = 5;
    int completion = 6;
    int error = 7;

    /**
     * The SDK's ScaleMode also has SCALE_ASPECT_FILL and SCALE_TO_FILL, which this stub leaves
     * out.
     */
    enum ScaleMode { SCALE_ASPECT_FIT }

    enum SeekMode { Accurate, Inaccurate }

    interface OnPreparedListener { void onPrepared(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float netSpeed);

        void onLoadingEnd();
    }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    interface OnSeiDataListener { void onSeiData(int type, byte[] data); }

    interface OnStateChangedListener { void onStateChanged(int newState); }

    interface OnTrackChangedListener {
        void onChangedSuccess(TrackInfo trackInfo);

        void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo);
    }

    interface OnVideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }

    void setDataSource(UrlSource source);

    void prepare();

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long position);

    void seekTo(long position, SeekMode mode);

    void setAutoPlay(boolean autoPlay);

    void setSpeed(float speed);

    void setVolume(float volume);

    void enableLog(boolean enable);

    long getDuration();

    MediaInfo getMediaInfo();

    void selectTrack(int index);

    TrackInfo currentTrack(TrackInfo.Type type);

    void setSurface(Surface surface);

    void redraw();

    void setScaleMode(ScaleMode mode);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnSeiDataListener(OnSeiDataListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnTrackChangedListener(OnTrackChangedListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);
}
