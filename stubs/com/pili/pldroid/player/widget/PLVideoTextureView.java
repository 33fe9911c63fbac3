/*
 * Stands in for PLDroidPlayer's com.pili.pldroid.player.widget.PLVideoTextureView (its native
 * player can't run on this host). The view plays through the stand-in engine of the Aliyun player
 * in stubs/com/aliyun/player (reachability, duration from the platform, a clock): setVideoPath
 * opens the source and shows the buffering indicator until it is prepared, start() plays once it
 * is prepared, and the registered listeners hear rendering start and frame positions (onInfo),
 * the end (onCompletion, or a restart when looping) and errors (onError).
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

import java.util.HashSet;
import java.util.Set;

public class PLVideoTextureView extends FrameLayout {

    private final AliPlayer player;
    private final Set<String> cachedUrls = new HashSet<>();
    private int playerState = IPlayer.idle;
    private boolean playWhenReady;
    private boolean looping;
    private int displayAspectRatio;
    private AVOptions options;
    private View bufferingIndicator;
    private PLOnCompletionListener completionListener;
    private PLOnErrorListener errorListener;
    private PLOnInfoListener infoListener;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = AliPlayerFactory.createAliPlayer(context);
        player.setOnStateChangedListener(newState -> playerState = newState);
        player.setOnPreparedListener(() -> {
            showBuffering(false);
            if (playWhenReady) {
                player.start();
            }
        });
        player.setOnRenderingStartListener(() -> info(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0));
        player.setOnInfoListener(bean -> {
            if (bean.getCode() == InfoCode.CurrentPosition) {
                info(PLOnInfoListener.MEDIA_INFO_VIDEO_FRAME_RENDERING, (int) bean.getExtraValue());
            }
        });
        player.setOnCompletionListener(() -> {
            if (looping) {
                player.start();
            } else if (completionListener != null) {
                completionListener.onCompletion();
            }
        });
        player.setOnErrorListener(errorInfo -> {
            showBuffering(false);
            if (errorListener != null) {
                ErrorCode code = errorInfo.getCode();
                // Only Aliyun's unknown-network and HTTP 5xx errors become an IO error and every
                // other error becomes open-failed, so the codes are coarser than the library's.
                errorListener.onError(code == ErrorCode.ERROR_NETWORK_UNKNOWN || code == ErrorCode.ERROR_NETWORK_HTTP_5XX
                        ? PLOnErrorListener.ERROR_CODE_IO_ERROR : PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
            }
        });
    }

    public void setVideoPath(String path) {
        UrlSource source = new UrlSource();
        source.setUri(path);
        player.setDataSource(source);
        showBuffering(true);
        player.prepare();
    }

    /**
     * The options are only kept here; the library applies them to its native player.
     */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void addCache(String url) {
        cachedUrls.add(url);
    }

    /**
     * Here the indicator shows only from setVideoPath until prepared or an error; the library also
     * shows it when playback stalls to buffer.
     */
    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    /**
     * The ratio is only stored, so the picture is never scaled by it, unlike the library's view.
     */
    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * One volume, the larger of the two channels, is set; the library sets left and right apart.
     */
    public void setVolume(float left, float right) {
        player.setVolume(Math.max(left, right));
    }

    public void start() {
        playWhenReady = true;
        if (playerState == IPlayer.prepared || playerState == IPlayer.paused || playerState == IPlayer.completion) {
            player.start();
        }
    }

    public void pause() {
        playWhenReady = false;
        player.pause();
    }

    public void stopPlayback() {
        playWhenReady = false;
        showBuffering(false);
        player.stop();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    private void info(int what, int extra) {
        if (infoListener != null) {
            infoListener.onInfo(what, extra);
        }
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
