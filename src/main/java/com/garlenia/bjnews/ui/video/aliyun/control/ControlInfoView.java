/*
 * Custom RelativeLayout that inflates the control-info layout and keeps an externally supplied
 * seek bar, a remaining-time text, a screen-mode icon and two volume buttons in step with the
 * screen mode, the playback position and the media duration. That state lives in fields and is
 * applied by refreshAll on construction and reset, and by the same four steps on a screen-mode
 * change. The seek bar's listener records drag state and forwards seek start, progress and end to
 * a ControlView.SeekListener. Each volume button flips a volume flag and reports it to the
 * VolumeChangeListener; the left one also holds a local flag.
 */
package com.garlenia.bjnews.ui.video.aliyun.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.nativeclass.MediaInfo;
import com.norrovan.library.utils.DateTimeUtils;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.ui.video.aliyun.control.ControlView.PlayerState;
import com.garlenia.bjnews.ui.video.aliyun.listener.VolumeChangeListener;
import com.garlenia.bjnews.ui.video.aliyun.widget.ScreenMode;

public class ControlInfoView extends RelativeLayout {

    private View controlBar;
    private PlayerState state = PlayerState.NotPlaying;
    private int position = 0;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, updateProgress leaves
     * the bar and the time text alone, so playback updates do not pull the thumb away from a drag.
     */
    private boolean tracking = false;

    private TextView smallPositionText;
    private View infoLayout;
    private ImageView screenModeButton;
    private View smallInfoBar;

    private VolumeChangeListener changeVolumeListener;
    private SeekBar seekBar;
    private ControlView.ScreenModeListener screenModeListener;


    private ScreenMode screenMode = ScreenMode.Small;

    /**
     * Copied from mediaInfo on each updateProgress and cleared to 0 by reset.
     */
    private long duration;
    private MediaInfo mediaInfo;
    private ControlView.SeekListener seekListener;
    private ImageButton volumeLeftButton;
    private ImageButton volumeRightButton;

    /**
     * State of the left volume button only; starts true, flips on each click and is overwritten by
     * setVolume.
     */
    private boolean volumeOn = true;

    public ControlInfoView(Context context) {
        super(context);
        init();
    }

    public ControlInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * In full screen the button shows the shrink icon, otherwise the enlarge icon.
     */
    private void updateScreenModeIcon() {
        if (screenMode == ScreenMode.Full) {
            screenModeButton.setImageResource(R.mipmap.alivc_screen_mode_small);
        } else {
            screenModeButton.setImageResource(R.mipmap.alivc_screen_mode_large);
        }
    }

    private void refreshScreenState() {
        if (screenMode != ScreenMode.Small) {
            ScreenMode fullMode = ScreenMode.Full;
        }
    }

    public void setPlayState(PlayerState newState) {
    }

    /**
     * Reloads duration from mediaInfo when one is set. In Full mode it only hides the small info
     * bar. In Small mode it sizes the bar to duration (0 without media info), moves it to position
     * unless a drag is active, and shows the bar. Other modes change nothing.
     */
    private void updateProgress() {
        if (mediaInfo != null) {
            long duration = mediaInfo.getDuration();
            this.duration = duration;
        }
        if (screenMode == ScreenMode.Full) {
            smallInfoBar.setVisibility(View.INVISIBLE);
        } else if (screenMode == ScreenMode.Small) {
            if (mediaInfo != null && seekBar != null) {
                // The long duration is cast to int for the bar's maximum.
                seekBar.setMax((int) duration);
            } else if (seekBar != null) {
                seekBar.setMax((int) 0);
            }
            if (!tracking) {
                if (seekBar != null) {
                    seekBar.setProgress((int) position);
                }
                // Example: duration 60000 and position 15000 show formatElapsed(45000); at
                // position 0 the text keeps whatever visibility it had, so reset is what hides it.
                if (duration != 0 && position != 0) {
                    smallPositionText.setText(formatTime(duration, position));
                    smallPositionText.setVisibility(View.VISIBLE);
                }
            }
            smallInfoBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Remaining time is duration minus position, in whatever units duration uses, formatted by
     * DateTimeUtils.formatElapsed.
     */
    private String formatTime(long duration, int position) {
        return DateTimeUtils.formatElapsed((duration - position));
    }

    /**
     * Attached to the external bar by setVideoDetailSeekBar.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // 拖动时更新小屏的剩余时间
            if (fromUser) {
                if (screenMode == ScreenMode.Small) {
                    smallPositionText.setText(formatTime(duration, progress));
                    smallPositionText.setVisibility(View.VISIBLE);
                }

                if (seekListener != null) {
                    seekListener.onSeeking(progress);
                }
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Set before onSeekStart so updateProgress stops moving the bar while the finger is
            // down.
            tracking = true;
            if (seekListener != null) {
                seekListener.onSeekStart(seekBar.getProgress());
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekListener != null) {
                seekListener.onSeekEnd(seekBar.getProgress());
            }
            // Cleared after onSeekEnd, so the listener's end-of-seek handling still runs while
            // tracking is true.
            tracking = false;
        }
    };

    /**
     * Only stores the info; its duration reaches the bar on the next updateProgress, such as from
     * setVideoPosition or a mode change.
     */
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        refreshScreenState();
    }

    /**
     * 改变音量的监听
     */
    public void setOnChangeVolumeListener(VolumeChangeListener listener) {
        this.changeVolumeListener = listener;
    }

    public VolumeChangeListener getChangeVolumeListener() {
        return changeVolumeListener;
    }

    /**
     * Runs the same four steps as refreshAll, after the new mode is stored.
     */
    public void setScreenModeStatus(ScreenMode mode) {
        this.screenMode = mode;
        refreshScreenState();
        updateProgress();
        updateScreenModeIcon();
        updateControlBarVisibility();
    }

    /**
     * Both volume buttons are used without null checks, so the inflated layout must contain them.
     */
    private void initViews() {
        infoLayout = findViewById(R.id.video_control_info_layout);
        controlBar = findViewById(R.id.controlbar);
        screenModeButton = findViewById(R.id.alivc_screen_mode);
        smallPositionText = findViewById(R.id.alivc_info_small_position);
        smallInfoBar = findViewById(R.id.alivc_info_small_bar);
        //音量调节按钮
        volumeLeftButton = findViewById(R.id.video_volume_left_btn);
        volumeLeftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the local flag is toggled; AudioPlayerManager receives the new value and
                // the listener is told.
                volumeOn = !volumeOn;
                AudioPlayerManager.getInstance().setVolumeOn(volumeOn);
                if (changeVolumeListener != null) {
                    changeVolumeListener.onVolumeChanged(volumeOn);
                }
            }
        });

        volumeRightButton = findViewById(R.id.video_volume_right_btn);
        volumeRightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the current list volume from AudioPlayerManager on each click instead of a
                // local field, so it follows changes made elsewhere.
                boolean b = !AudioPlayerManager.getInstance().isListVolumeOn();
                AudioPlayerManager.getInstance().setListVolumeOn(b);
                if (changeVolumeListener != null) {
                    changeVolumeListener.onVolumeChanged(b);
                }
            }
        });
        // The right icon starts from the saved list volume, and the button then stays hidden until
        // setVolumeButtonVisibility shows it.
        syncVolumeIcon();
        setVolumeButtonVisibility(false, GONE);

    }

    public void syncVolumeIcon() {
        boolean b = AudioPlayerManager.getInstance().isListVolumeOn();
        setListVolume(b);
    }

    public void setListVolume(boolean volumeOn) {
        if (volumeOn) {
            volumeRightButton.setImageResource(R.mipmap.video_volume_on);
        } else {
            volumeRightButton.setImageResource(R.mipmap.video_volume_off);
        }

    }

    /**
     * isLeft picks the left button, otherwise the right; visible is a View visibility constant
     * such as VISIBLE or GONE.
     */
    public void setVolumeButtonVisibility(boolean isLeft, int visible) {
        if (isLeft) {
            volumeLeftButton.setVisibility(visible);
        } else {
            volumeRightButton.setVisibility(visible);
        }

    }

    /**
     * Sets both icons and the local flag, but neither changes AudioPlayerManager nor notifies the
     * listener.
     */
    public void setVolume(boolean volumeOn) {
        if (volumeOn) {
            volumeLeftButton.setImageResource(R.mipmap.video_volume_on);
        } else {
            volumeLeftButton.setImageResource(R.mipmap.video_volume_off);
        }
        this.volumeOn = volumeOn;
        setListVolume(volumeOn);
    }

    private void init() {
        // Inflation must come first because initViews finds its children in the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_control_info, this, true);
        initViews();

        bindScreenModeClick();

        // With the default Small mode this shows the control bar and enlarge icon; no seek bar is
        // attached yet, so only the info bar and time text are touched.
        refreshAll();
    }

    private void bindScreenModeClick() {
        screenModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenModeListener != null) {
                    screenModeListener.onScreenModeClick();
                }
            }
        });
    }

    private void updateControlBarVisibility() {
        if (controlBar != null) {
            if (screenMode == ScreenMode.Full) {
                controlBar.setVisibility(View.INVISIBLE);
            } else {
                controlBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refreshAll() {
        refreshScreenState();
        updateProgress();
        updateScreenModeIcon();
        updateControlBarVisibility();
    }

    /**
     * 重置界面
     */
    public void reset() {
        position = 0;
        state = PlayerState.NotPlaying;
        tracking = false;
        // mediaInfo is kept, so the refreshAll below reloads duration from it when one is set.
        if (duration != 0) {
            duration = 0;
        }
        // 隐藏剩余时间
        smallPositionText.setVisibility(View.GONE);
        // Hides the right volume button, as at construction.
        setVolumeButtonVisibility(false, GONE);
        refreshAll();
    }

    /**
     * Feeds playback progress; the bar is not moved while tracking is true.
     */
    public void setVideoPosition(int position) {
        this.position = position;
        updateProgress();
        refreshScreenState();
    }

    public int getVideoPosition() {
        return position;
    }

    public void setOnSeekListener(ControlView.SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * Replaces any change listener on the given bar with seekBarListener; passing null throws.
     */
    public void setVideoDetailSeekBar(SeekBar mSeekBar) {
        seekBar = mSeekBar;
        this.seekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    public void setVideoDetailSeekBarVisibility(int visibility) {
        if (seekBar != null) {
            seekBar.setVisibility(visibility);
        }
    }

    /**
     * true hides the whole info layout, false shows it.
     */
    public void setLittleVideoType(boolean canPause) {
        if (canPause) {
            infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setOnScreenModeClickListener(ControlView.ScreenModeListener screenModeListener) {
        this.screenModeListener = screenModeListener;
    }

    /**
     * The listener goes on the info layout, not on this view itself.
     */
    public void setOnclick(OnClickListener onclickListener) {
        infoLayout.setOnClickListener(onclickListener);
    }

    public void setOnPlayStateClickListener(ControlView.PlayStateClickListener listener) {

    }
}
