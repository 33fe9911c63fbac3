/*
 * Every setter stores one field and calls refresh(), which redraws icons, visibility, times and
 * quality from all fields together, so the call order of the setters does not matter. The autoHide
 * runnable and showControls/hide control whether the whole view is visible. hideType End latches
 * until setHideType or reset clears it. The seeking flag keeps playback updates from moving the
 * seek bar while the user drags it.
 */
package com.garlenia.bjnews.ui.video.aliyun.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.ui.video.aliyun.c.PlayerStates;
import com.garlenia.bjnews.ui.video.aliyun.listener.VolumeChangeListener;
import com.garlenia.bjnews.ui.video.aliyun.widget.ScreenMode;

import java.util.List;

/**
 * 播放控制栏: a title bar (back, title, more) over a control bar (play/pause, position, seek bar,
 * duration, quality, screen mode) with a lock button on the left. Shown on showControls() and
 * hidden again after five seconds or on hide().
 */
public class ControlView extends FrameLayout {

    /**
     * Delay before autoHide runs, restarted by showControls and by the end of a seek-bar drag.
     */
    private static final long AUTO_HIDE_MS = 5000;

    private final LinearLayout titleBar;
    private final TextView titleText;
    private final LinearLayout controlBar;
    private final ImageView playStateButton;
    private final TextView positionText;
    private final SeekBar seekBar;
    private final TextView durationText;
    private final TextView qualityButton;
    private final ImageView screenModeButton;
    private final ImageView lockButton;

    /**
     * Picks the play or pause icon in refresh.
     */
    private PlayerState playerState = PlayerState.NotPlaying;
    /**
     * While this is End, showControls does nothing and hide() keeps it as End.
     */
    private PlayerStates.PlayState hideType = PlayerStates.PlayState.Normal;
    private ScreenMode screenMode = ScreenMode.Small;
    private MediaInfo mediaInfo;
    private String currentQuality;
    private boolean mtsSource;
    private boolean forceQuality;
    /**
     * titleBarCanShow, controlBarCanShow and screenLocked are combined in refresh: a bar shows
     * only when allowed and the screen is not locked.
     */
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;
    private boolean screenLocked;
    private boolean living;
    private boolean volumeOn = true;
    /**
     * True from the start to the end of a drag. While it is true, playback updates do not
     * overwrite the thumb position or the position text.
     */
    private boolean seeking;
    /**
     * Last position from the player, in the same units as the media duration, since both feed the
     * same seek bar.
     */
    private int videoPosition;

    private PlayStateClickListener playStateClickListener;
    private SeekListener seekListener;
    private MenuClickListener menuClickListener;
    private DownloadClickListener downloadClickListener;
    private QualityBtnClickListener qualityBtnClickListener;
    private ScreenLockClickListener screenLockClickListener;
    private ScreenModeListener screenModeListener;
    private BackClickListener backClickListener;
    private ShowMoreListener showMoreListener;
    private ScreenShotClickListener screenShotClickListener;
    private ScreenRecoderClickListener screenRecoderClickListener;
    private VolumeChangeListener volumeChangeListener;

    /**
     * Posted with View.postDelayed. It calls hide with Normal, which cannot clear an End state.
     */
    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hide(PlayerStates.PlayState.Normal);
        }
    };

    public ControlView(Context context) {
        super(context);
        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        back.setImageResource(R.mipmap.video_back_white);
        back.setOnClickListener(v -> {
            if (backClickListener != null) {
                backClickListener.onBackClick();
            }
        });
        titleBar.addView(back);
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        // A weight of 1 with zero width lets the title take all the space between back and more.
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView more = new TextView(context);
        more.setText("···");
        more.setTextColor(Color.WHITE);
        more.setOnClickListener(v -> {
            if (showMoreListener != null) {
                showMoreListener.onShowMoreClick();
            }
        });
        titleBar.addView(more);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        controlBar = new LinearLayout(context);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        playStateButton = new ImageView(context);
        playStateButton.setOnClickListener(v -> {
            if (playStateClickListener != null) {
                playStateClickListener.onPlayStateClick();
            }
        });
        controlBar.addView(playStateButton);
        positionText = new TextView(context);
        positionText.setTextColor(Color.WHITE);
        controlBar.addView(positionText);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user go to the listener, so setProgress calls from
                // setVideoPosition do not trigger seeks.
                if (fromUser) {
                    positionText.setText(DateTimeUtils.formatElapsed(progress));
                    if (seekListener != null) {
                        seekListener.onSeeking(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seeking = true;
                // The hide timer stops during a drag, so the bar cannot vanish under the finger.
                removeCallbacks(autoHide);
                if (seekListener != null) {
                    seekListener.onSeekStart(bar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (seekListener != null) {
                    seekListener.onSeekEnd(bar.getProgress());
                }
                seeking = false;
                // The five-second timer restarts only after the listener has been told where the
                // drag ended.
                postDelayed(autoHide, AUTO_HIDE_MS);
            }
        });
        controlBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        durationText = new TextView(context);
        durationText.setTextColor(Color.WHITE);
        controlBar.addView(durationText);
        qualityButton = new TextView(context);
        qualityButton.setTextColor(Color.WHITE);
        qualityButton.setOnClickListener(v -> {
            // Clicks are ignored while quality is forced or the source is MTS, which matches
            // refresh hiding the button in those cases.
            if (qualityBtnClickListener != null && !forceQuality && !mtsSource) {
                // a source given by its address carries no track list of its own
                qualityBtnClickListener.onQualityBtnClick(v, null, currentQuality);
            }
        });
        controlBar.addView(qualityButton);
        screenModeButton = new ImageView(context);
        screenModeButton.setOnClickListener(v -> {
            if (screenModeListener != null) {
                screenModeListener.onScreenModeClick();
            }
        });
        controlBar.addView(screenModeButton);
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        lockButton = new ImageView(context);
        lockButton.setOnClickListener(v -> {
            if (screenLockClickListener != null) {
                screenLockClickListener.onScreenLockClick();
            }
        });
        // The lock button sits at the left edge, centred vertically, outside both bars.
        addView(lockButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        // Runs once with the default fields, so the icons and visibility are set before any setter
        // is called.
        refresh();
    }

    private void refresh() {
        playStateButton.setImageResource(playerState == PlayerState.Playing ? R.mipmap.audio_window_pause : R.mipmap.audio_window_play);
        screenModeButton.setImageResource(screenMode == ScreenMode.Full ? R.mipmap.alivc_screen_mode_small : R.mipmap.alivc_screen_mode_large);
        // Hidden bars use INVISIBLE, not GONE, so their space stays reserved in the layout.
        titleBar.setVisibility(titleBarCanShow && !screenLocked ? VISIBLE : INVISIBLE);
        controlBar.setVisibility(controlBarCanShow && !screenLocked ? VISIBLE : INVISIBLE);
        // The lock button appears only in full-screen mode.
        lockButton.setVisibility(screenMode == ScreenMode.Full ? VISIBLE : GONE);
        lockButton.setContentDescription(screenLocked ? "locked" : "unlocked");
        // Without media the duration is 0, which hides the seek bar and both times, and sets the
        // bar's max to 0.
        int duration = mediaInfo != null ? mediaInfo.getDuration() : 0;
        // A live stream has no end: its seek bar and times stay hidden.
        int timeVisibility = living || duration <= 0 ? GONE : VISIBLE;
        seekBar.setVisibility(timeVisibility);
        durationText.setVisibility(timeVisibility);
        positionText.setVisibility(timeVisibility);
        seekBar.setMax(duration);
        durationText.setText(DateTimeUtils.formatElapsed(duration));
        // While dragging, the user's thumb position is kept, and only the max and the duration
        // text change.
        if (!seeking) {
            seekBar.setProgress(videoPosition);
            positionText.setText(DateTimeUtils.formatElapsed(videoPosition));
        }
        qualityButton.setText(currentQuality);
        // The button is hidden when quality is forced, when the source is MTS, or when there is no
        // quality to show.
        qualityButton.setVisibility(forceQuality || mtsSource || currentQuality == null ? GONE : VISIBLE);
    }

    public void setPlayState(PlayerState state) {
        this.playerState = state;
        refresh();
    }

    public void showControls() {
        // After hide(End), a tap that would show the controls leaves them hidden.
        if (hideType == PlayerStates.PlayState.End) {
            return;
        }
        setVisibility(VISIBLE);
        refresh();
        // Removing first keeps only one pending hide, so repeated taps restart the five seconds
        // instead of stacking timers.
        removeCallbacks(autoHide);
        postDelayed(autoHide, AUTO_HIDE_MS);
    }

    /**
     * Hides the bars; after End they stay hidden until setHideType(Normal).
     */
    public void hide(PlayerStates.PlayState hideType) {
        // End wins: hide(End) from Normal sets End, but hide(Normal) afterwards leaves End in
        // place.
        if (this.hideType != PlayerStates.PlayState.End) {
            this.hideType = hideType;
        }
        removeCallbacks(autoHide);
        setVisibility(GONE);
    }

    /**
     * Unlike hide, this overwrites any state, including End, and it does not change visibility or
     * call refresh.
     */
    public void setHideType(PlayerStates.PlayState hideType) {
        this.hideType = hideType;
    }

    public void reset() {
        // Clears playback state only; quality, screen mode, lock, live and MTS flags keep their
        // values.
        hideType = PlayerStates.PlayState.Normal;
        mediaInfo = null;
        videoPosition = 0;
        playerState = PlayerState.NotPlaying;
        seeking = false;
        refresh();
    }

    public void setVideoPosition(int position) {
        this.videoPosition = position;
        // Applies the same guard as refresh: the stored value always updates, but the view does
        // not change during a drag.
        if (!seeking) {
            seekBar.setProgress(position);
            positionText.setText(DateTimeUtils.formatElapsed(position));
        }
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoBufferPosition(int position) {
        // The secondary progress shows how far the player has buffered, on the same scale as the
        // main progress.
        seekBar.setSecondaryProgress(position);
    }

    public void setIsMtsSource(boolean isMtsSource) {
        this.mtsSource = isMtsSource;
        refresh();
    }

    public void setForceQuality(boolean forceQuality) {
        this.forceQuality = forceQuality;
        refresh();
    }

    public void setCurrentQuality(String quality) {
        this.currentQuality = quality;
        refresh();
    }

    public void setMediaInfo(MediaInfo mediaInfo, String quality) {
        this.mediaInfo = mediaInfo;
        this.currentQuality = quality;
        refresh();
    }

    public void setScreenModeStatus(ScreenMode mode) {
        this.screenMode = mode;
        refresh();
    }

    public void setSmallScreenStyle() {
        setScreenModeStatus(ScreenMode.Small);
    }

    public void setFullScreenStyle() {
        setScreenModeStatus(ScreenMode.Full);
    }

    public void setTitleBarCanShow(boolean show) {
        this.titleBarCanShow = show;
        refresh();
    }

    /**
     * Sets visibility directly, without refresh, so the next refresh overwrites it from
     * titleBarCanShow and screenLocked.
     */
    public void setTitleBarVisibility(int visibility) {
        titleBar.setVisibility(visibility);
    }

    public void setControlBarCanShow(boolean show) {
        this.controlBarCanShow = show;
        refresh();
    }

    public void setScreenLockStatus(boolean locked) {
        this.screenLocked = locked;
        refresh();
    }

    public void setTitle(String title) {
        // The title text is not part of refresh, so reset keeps it.
        titleText.setText(title);
    }

    public void setLiving(boolean living) {
        this.living = living;
        refresh();
    }

    public void setVolume(boolean volumeOn) {
        // Only stores the flag; refresh does not read it.
        this.volumeOn = volumeOn;
    }

    public void setOnPlayStateClickListener(PlayStateClickListener listener) {
        this.playStateClickListener = listener;
    }

    public void setOnSeekListener(SeekListener listener) {
        this.seekListener = listener;
    }

    public void setOnMenuClickListener(MenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setOnDownloadClickListener(DownloadClickListener listener) {
        this.downloadClickListener = listener;
    }

    public void setOnQualityBtnClickListener(QualityBtnClickListener listener) {
        this.qualityBtnClickListener = listener;
    }

    public void setOnScreenLockClickListener(ScreenLockClickListener listener) {
        this.screenLockClickListener = listener;
    }

    public void setOnScreenModeClickListener(ScreenModeListener listener) {
        this.screenModeListener = listener;
    }

    public void setOnBackClickListener(BackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnShowMoreClickListener(ShowMoreListener listener) {
        this.showMoreListener = listener;
    }

    public void setOnScreenShotClickListener(ScreenShotClickListener listener) {
        this.screenShotClickListener = listener;
    }

    public void setOnScreenRecoderClickListener(ScreenRecoderClickListener listener) {
        this.screenRecoderClickListener = listener;
    }

    public void setOnChangeVolumeListener(VolumeChangeListener listener) {
        this.volumeChangeListener = listener;
    }

    public enum PlayerState {
        Playing, NotPlaying
    }

    public interface PlayStateClickListener {
        void onPlayStateClick();
    }

    public interface SeekListener {
        void onSeekStart(int position);

        void onSeeking(int position);

        void onSeekEnd(int position);
    }

    public interface ScreenModeListener {
        void onScreenModeClick();
    }

    public interface BackClickListener {
        void onBackClick();
    }

    public interface DownloadClickListener {
        void onDownloadClick();
    }

    public interface MenuClickListener {
    }

    public interface QualityBtnClickListener {
        /**
         * This view always passes null for trackInfos, so a listener must get the tracks from
         * elsewhere.
         */
        void onQualityBtnClick(View v, List<TrackInfo> trackInfos, String currentQuality);

        void onQualityBtnDismiss();
    }

    public interface ScreenLockClickListener {
        void onScreenLockClick();
    }

    public interface ShowMoreListener {
        void onShowMoreClick();
    }

    public interface ScreenShotClickListener {
        void onScreenShotClick();
    }

    public interface ScreenRecoderClickListener {
        void onScreenRecordClick();
    }
}
