/*
 * Stands in for the Aliyun player SDK's engine (ApsaraVideoPlayer, native code that can't run on
 * this host). It decodes nothing: prepare() checks that the source can be reached and reads its
 * duration and video size from the platform's MediaMetadataRetriever when known, then the player
 * runs a clock (SystemClock) through the states idle -> initalized -> prepared -> started ->
 * paused/stopped/completion (error for a source it can't reach) and calls the registered
 * listeners on the main thread as the SDK does: onStateChanged, onPrepared, onInfo (AutoPlayStart,
 * CurrentPosition every 500 ms), onRenderingStart, onSeekComplete, onVideoSizeChanged,
 * onCompletion when the clock reaches the duration (a source of unknown duration plays until
 * stopped, as a live stream does) and onError. VOD sources (VidSts, VidAuth) need Aliyun's VOD
 * service, which is not here: preparing one ends in onError.
 */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

class ApsaraVideoPlayer implements AliPlayer {

    /**
     * getSdkVersion returns this fixed string here, not the version number the SDK reports.
     */
    static final String VERSION = "stand-in";
    private static final long POSITION_INTERVAL_MS = 500;

    /** The list player plays its current source through the same engine. */
    static class ListPlayer extends ApsaraVideoPlayer implements AliListPlayer {
        ListPlayer(Context context) {
            super(context);
        }
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable positionTick = this::onPositionTick;

    private String uri;
    private boolean vodSource;
    private int generation;
    private int state = idle;
    private MediaInfo mediaInfo;
    private long duration;
    private long basePosition;
    private long startedAt;
    private boolean rendered;
    private boolean autoPlay;
    private boolean startRequested;
    private boolean logEnabled;
    private float speed = 1f;
    private float volume = 1f;
    private Surface surface;
    private ScaleMode scaleMode = ScaleMode.SCALE_ASPECT_FIT;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnInfoListener infoListener;
    private OnLoadingStatusListener loadingStatusListener;
    private OnRenderingStartListener renderingStartListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnSeiDataListener seiDataListener;
    private OnStateChangedListener stateChangedListener;
    private OnTrackChangedListener trackChangedListener;
    private OnVideoSizeChangedListener videoSizeChangedListener;

    ApsaraVideoPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void setDataSource(UrlSource source) {
        reset();
        uri = source == null ? null : source.getUri();
        vodSource = false;
    }

    @Override
    public void setDataSource(VidSts source) {
        reset();
        uri = null;
        vodSource = true;
    }

    @Override
    public void setDataSource(VidAuth source) {
        reset();
        uri = null;
        vodSource = true;
    }

    @Override
    public void prepare() {
        final int gen = ++generation;
        final String source = uri;
        final boolean vod = vodSource;
        setState(initalized);
        new Thread(() -> {
            final String problem = vod ? "no VOD service to resolve the video id" : reach(source);
            final long[] meta = problem == null ? readMetadata(source) : null;
            main.post(() -> {
                if (gen != generation) {
                    return;
                }
                if (problem != null) {
                    fail(vod ? ErrorCode.ERROR_SERVER_VOD_UNKNOWN : errorCodeOf(problem), problem);
                } else {
                    onSourcePrepared(meta[0], (int) meta[1], (int) meta[2]);
                }
            });
        }, "ApsaraVideoPlayer-prepare").start();
    }

    private void onSourcePrepared(long sourceDuration, int width, int height) {
        duration = sourceDuration;
        mediaInfo = new MediaInfo();
        mediaInfo.setDuration((int) sourceDuration);
        basePosition = 0;
        setState(prepared);
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
        if (width > 0 && height > 0 && videoSizeChangedListener != null) {
            videoSizeChangedListener.onVideoSizeChanged(width, height);
        }
        if ((autoPlay || startRequested) && state == prepared) {
            play(autoPlay);
        }
    }

    @Override
    public void start() {
        // As the SDK does, a start asked for while the source is still being prepared plays it
        // as soon as it is prepared.
        startRequested = state == initalized;
        if (state == completion) {
            basePosition = 0;
        }
        if (state == prepared || state == paused || state == completion) {
            play(false);
        }
    }

    private void play(boolean auto) {
        startedAt = SystemClock.uptimeMillis();
        setState(started);
        if (auto) {
            info(InfoCode.AutoPlayStart, 0);
        }
        if (!rendered) {
            rendered = true;
            if (renderingStartListener != null) {
                renderingStartListener.onRenderingStart();
            }
        }
        main.removeCallbacks(positionTick);
        main.postDelayed(positionTick, POSITION_INTERVAL_MS);
    }

    private void onPositionTick() {
        if (state != started) {
            return;
        }
        long position = currentPosition();
        if (duration > 0 && position >= duration) {
            basePosition = duration;
            info(InfoCode.CurrentPosition, duration);
            setState(completion);
            if (completionListener != null) {
                completionListener.onCompletion();
            }
            return;
        }
        info(InfoCode.CurrentPosition, position);
        main.postDelayed(positionTick, POSITION_INTERVAL_MS);
    }

    private long currentPosition() {
        long position = basePosition;
        if (state == started) {
            position += (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    @Override
    public void pause() {
        startRequested = false;
        if (state == started) {
            basePosition = currentPosition();
            main.removeCallbacks(positionTick);
            setState(paused);
        }
    }

    @Override
    public void stop() {
        generation++;
        main.removeCallbacks(positionTick);
        basePosition = 0;
        if (state != idle && state != stopped) {
            setState(stopped);
        }
    }

    @Override
    public void release() {
        stop();
        preparedListener = null;
        completionListener = null;
        errorListener = null;
        infoListener = null;
        loadingStatusListener = null;
        renderingStartListener = null;
        seekCompleteListener = null;
        seiDataListener = null;
        stateChangedListener = null;
        trackChangedListener = null;
        videoSizeChangedListener = null;
        surface = null;
    }

    @Override
    public void seekTo(long position) {
        seekTo(position, SeekMode.Inaccurate);
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        if (state < prepared || state == stopped || state == error) {
            return;
        }
        long target = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        basePosition = target;
        startedAt = SystemClock.uptimeMillis();
        main.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
            info(InfoCode.CurrentPosition, currentPosition());
        });
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public void setSpeed(float speed) {
        basePosition = currentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    @Override
    public void setVolume(float volume) {
        // The volume is only stored; this stub plays no audio, whereas the SDK applies the volume
        // to the sound it outputs.
        this.volume = volume;
    }

    @Override
    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    /** A source given by its address has no VOD definitions to switch between. */
    @Override
    public void selectTrack(int index) {
        // Every track switch fails here through onChangedFail; the SDK switches to the chosen
        // track and reports onChangedSuccess.
        if (trackChangedListener != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(ErrorCode.ERROR_SERVER_VOD_UNKNOWN);
            info.setMsg("the source has no track " + index);
            trackChangedListener.onChangedFail(null, info);
        }
    }

    @Override
    public TrackInfo currentTrack(TrackInfo.Type type) {
        // Always null in this stub; the SDK returns information about the track being played.
        return null;
    }

    @Override
    public void setSurface(Surface surface) {
        // The surface is only kept; nothing is ever drawn on it, whereas the SDK renders the
        // decoded video frames onto it.
        this.surface = surface;
    }

    @Override
    public void redraw() {
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        // The mode is stored but has no effect, since no frames are drawn; the SDK scales the
        // rendered video by it.
        this.scaleMode = mode;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        infoListener = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        // Stored but never called in this stub, so no loading begin, progress or end is reported;
        // the SDK sends these while it buffers.
        loadingStatusListener = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        renderingStartListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    @Override
    public void setOnSeiDataListener(OnSeiDataListener l) {
        // Stored but never called here; the SDK calls it for SEI data found in the video stream.
        seiDataListener = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        stateChangedListener = l;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener l) {
        trackChangedListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
        videoSizeChangedListener = l;
    }

    private void reset() {
        stop();
        startRequested = false;
        state = idle;
        mediaInfo = null;
        duration = 0;
        rendered = false;
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (stateChangedListener != null) {
                stateChangedListener.onStateChanged(newState);
            }
        }
    }

    private void info(InfoCode code, long value) {
        if (infoListener != null) {
            InfoBean bean = new InfoBean();
            bean.setCode(code);
            bean.setExtraValue(value);
            infoListener.onInfo(bean);
        }
    }

    private void fail(ErrorCode code, String msg) {
        main.removeCallbacks(positionTick);
        setState(error);
        if (errorListener != null) {
            ErrorInfo info = new ErrorInfo();
            info.setCode(code);
            info.setMsg(msg);
            errorListener.onError(info);
        }
    }

    /** Null when the source can be read, otherwise what is wrong ("HTTP 404", "no such file"...). */
    private String reach(String source) {
        if (source == null || source.isEmpty()) {
            return "empty url";
        }
        Uri u = Uri.parse(source);
        String scheme = u.getScheme();
        try {
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection c = (HttpURLConnection) new URL(source).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(10000);
                try {
                    int code = c.getResponseCode();
                    return code >= 400 ? "HTTP " + code : null;
                } finally {
                    c.disconnect();
                }
            }
            if (scheme == null || "file".equals(scheme)) {
                return new File(u.getPath()).isFile() ? null : "no such file: " + u.getPath();
            }
            try (InputStream in = context.getContentResolver().openInputStream(u)) {
                return in == null ? "can't open " + source : null;
            }
        } catch (Exception e) {
            return "can't reach " + source + ": " + e;
        }
    }

    private static ErrorCode errorCodeOf(String problem) {
        if (problem.equals("empty url")) {
            return ErrorCode.ERROR_DATASOURCE_EMPTYURL;
        }
        if (problem.startsWith("HTTP 5")) {
            return ErrorCode.ERROR_NETWORK_HTTP_5XX;
        }
        if (problem.startsWith("HTTP ")) {
            return ErrorCode.ERROR_NETWORK_HTTP_4XX;
        }
        return problem.startsWith("no such file") ? ErrorCode.ERROR_DEMUXER_OPENURL : ErrorCode.ERROR_NETWORK_UNKNOWN;
    }

    /** {duration ms, width, height}, 0 where the platform's retriever doesn't know them. */
    private long[] readMetadata(String source) {
        long[] meta = new long[3];
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            Uri u = Uri.parse(source);
            if ("http".equals(u.getScheme()) || "https".equals(u.getScheme())) {
                retriever.setDataSource(source, new HashMap<>());
            } else if (u.getScheme() == null || "file".equals(u.getScheme())) {
                retriever.setDataSource(u.getPath());
            } else {
                retriever.setDataSource(context, u);
            }
            meta[0] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            meta[1] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            meta[2] = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            // the retriever can't read this source: its duration stays unknown
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        return meta;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
