/*
 * Shows a floating mini player for the audio that AudioPlayerManager handles: thumbnail, title,
 * channel, a read-only progress bar, a play or pause button and an exit button, all sized as
 * fractions of 95% of the screen width. Outside code places it with getDecorLayoutParams, toggles
 * it with showWindow and hideWindow, and feeds it through setInfo, setPlayBtn and
 * setProgressPercent. Taps go back to the manager: the play button steers playback, the exit
 * button releases the current item, and the text or thumbnail open the item's page.
 */
package com.garlenia.bjnews.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.utils.ClickGuard;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import com.bumptech.glide.request.RequestOptions;
import common.library.core.image.RoundedCornersTransform;
import lib.common.core.manager.ActivityManager;

public class AudioWindow extends RelativeLayout implements View.OnClickListener {
    /**
     * The context must be a BaseActivity, since initViews casts it; cleared on detach.
     */
    private BaseActivity activity;

    private LinearLayout windowLayout;
    private LinearLayout contentLayout;
    private RelativeLayout thumbnailLayout;
    private ImageView exitIv;
    private ImageButton nextBtn;

    private ImageView thumbnailIv;
    private TextView titleTv;
    private TextView channelTv;
    private ImageView playIv;
    private SeekBar progressBar;

    /**
     * Computed once when the class loads, so every window uses the screen width read at that
     * moment.
     */
    private static final int WINDOW_WIDTH = (int) (ScreenUtils.getScreenWidth() * 0.95f);

    private int thumbWidth;
    private int thumbHeight;

    private FrameLayout.LayoutParams decorLayoutParams;

    public AudioWindow(Context context) {
        this(context, null);
    }

    public AudioWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        activity = (BaseActivity) context;

        inflate(context, R.layout.audio_window, this);

        windowLayout = findViewById(R.id.audio_window_layout);
        windowLayout.getLayoutParams().width = WINDOW_WIDTH;

        thumbnailLayout = findViewById(R.id.audio_window_thumbnail_layout);
        thumbnailLayout.setOnClickListener(this);
        thumbnailIv = findViewById(R.id.audio_window_thumbnail_iv);
        thumbWidth = (int) (WINDOW_WIDTH * 0.271f);
        thumbHeight = (int) (thumbWidth * 0.625f);
        thumbnailLayout.getLayoutParams().width = thumbWidth;
        thumbnailLayout.getLayoutParams().height = thumbHeight;
        // The whole window is exactly as tall as the thumbnail.
        windowLayout.getLayoutParams().height = thumbHeight;

        exitIv = findViewById(R.id.audio_window_exit);
        int exitSize = (int) (WINDOW_WIDTH * 0.136f);
        exitIv.getLayoutParams().width = exitSize;
        exitIv.getLayoutParams().height = exitSize;
        exitIv.setOnClickListener(this);

        playIv = findViewById(R.id.audio_window_play);
        int playSize = (int) (WINDOW_WIDTH * 0.136f);
        playIv.getLayoutParams().width = playSize;
        playIv.getLayoutParams().height = playSize;
        playIv.setOnClickListener(this);

        nextBtn = findViewById(R.id.audio_window_next);
        nextBtn.setVisibility(GONE);

        int linePadding = DensityUtils.dp2px(getContext(), 10);
        contentLayout = findViewById(R.id.audio_window_content_layout);
        // The content area takes what is left after the thumbnail, both buttons and 10 dp.
        // Example: a 1080 px screen gives a 1026 px window, a 278 by 173 px thumbnail, 139 px
        // buttons and, at 30 px for 10 dp, 440 px of content.
        int contentWidth = WINDOW_WIDTH - linePadding - exitSize - playSize - thumbWidth;
        contentLayout.getLayoutParams().width = contentWidth;
        contentLayout.setOnClickListener(this);

        titleTv = findViewById(R.id.audio_window_content_title);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);

        channelTv = findViewById(R.id.audio_window_channel_tv);

        progressBar = findViewById(R.id.my_progress);
        // Disabled so the bar only shows progress and cannot be dragged.
        progressBar.setEnabled(false);

        setPlayBtn(true);
    }

    public void resetState() {
        resetPlayback();
    }

    /**
     * Clears progress and shows the play icon with the title back at an ellipsis, without calling
     * the manager.
     */
    public void resetPlayback() {
        setProgressPercent(0);
        setPlayBtn(true);
        setState(2);
        titleTv.setSelected(false);
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The window becomes visible only when the manager's tag set is empty, but manual pause is set
     * to true in either case; hideWindow sets it back to false.
     */
    public void showWindow() {
        if (AudioPlayerManager.getInstance().isTagSetEmpty()) {
            setVisibility(VISIBLE);
        }
        AudioPlayerManager.getInstance().setManualPause(true);
    }

    public void hideWindow() {
        setVisibility(INVISIBLE);
        AudioPlayerManager.getInstance().setManualPause(false);
    }

    /**
     * Built once and cached until detach; wraps content and pins the window to the bottom centre
     * of a FrameLayout parent.
     */
    public FrameLayout.LayoutParams getDecorLayoutParams() {
        if (decorLayoutParams == null) {
            decorLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            decorLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        return decorLayoutParams;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isRapidClick()) return;

        switch (v.getId()) {
            case R.id.audio_window_content_layout:
            case R.id.audio_window_thumbnail_layout:
                // Opens the current item's page by jump type: 1 for news detail, 2 for audio
                // detail. Other types do nothing. A non-empty uuid and an attached activity are
                // required.
                int type = AudioPlayerManager.getInstance().getJumpType();
                String currentUuid = AudioPlayerManager.getInstance().getCurrentAudioUuid();
                if (!TextUtils.isEmpty(currentUuid) && activity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uuid", currentUuid);

                    if (type == 1) {
                        // For news items, nothing opens when the top activity is already a
                        // NewsDetailActivity showing the same uuid; break leaves the switch at
                        // once.
                        Activity curActivity = ActivityManager.getInstance().getTopActivity();
                        if (curActivity != null && curActivity instanceof NewsDetailActivity) {
                            String uuid = ((NewsDetailActivity)curActivity).getUuid();
                            if (!TextUtils.isEmpty(uuid) &&
                                    (!TextUtils.isEmpty(currentUuid) && currentUuid.equals(uuid))) {
                                break;
                            }
                        }
                        activity.startActivity(NewsDetailActivity.class, bundle);
                    } else if (type == 2) {
                        activity.startActivity(AudioDetailActivity.class, bundle);
                    }
                }
                break;
            // Unlike the detail view, this branch checks isStopped rather than isCompleted before
            // calling play().
            case R.id.audio_window_play:
                // If paused offline or stopped, play. If paused, start playback. Otherwise pause.
                if (AudioPlayerManager.getInstance().isPausedOffline() || AudioPlayerManager.getInstance().isStopped()) {
                    AudioPlayerManager.getInstance().play();
                } else if (AudioPlayerManager.getInstance().isPaused()){
                    AudioPlayerManager.getInstance().startPlayback();
                } else {
                    AudioPlayerManager.getInstance().pause();
                }
                break;
            case R.id.audio_window_exit:
                // Hides the window, which also clears manual pause, resets the display, then has
                // the manager release the current item.
                hideWindow();
                resetPlayback();
                AudioPlayerManager.getInstance().releaseCurrent();
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        activity = null;
        // After detach, setThumbnail and the page-opening taps do nothing, as both need activity.
        decorLayoutParams = null;
        super.onDetachedFromWindow();
    }

    public void setState(int state) {

    }

    /**
     * percent is a fraction of the bar's maximum and is truncated: 0.256 with a maximum of 100
     * gives 25.
     */
    public void setProgressPercent(double percent) {
        int proInt = (int) (percent * progressBar.getMax());
        progressBar.setProgress(proInt);
    }

    public void setInfo(String title, String channelName, String thumbUrl) {
        titleTv.setText(title);
        channelTv.setText(channelName);
        setThumbnail(thumbUrl);
    }

    /**
     * pause true shows the play icon and stops the title scrolling; false shows the pause icon and
     * turns on the marquee, which a TextView only runs while selected.
     */
    public void setPlayBtn(boolean pause) {
        if (pause) {
            playIv.setImageResource(R.mipmap.audio_window_play);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            titleTv.setSelected(false);
        } else {
            playIv.setImageResource(R.mipmap.audio_window_pause);
            titleTv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleTv.setSelected(true);
        }
    }

    /**
     * Loads through Glide tied to the activity, resized to the thumbnail's pixel size and rounded
     * by 2 dp on the corners chosen by setCorners. An empty url or a detached window leaves the
     * current image in place.
     */
    public void setThumbnail(String url) {
        if (!TextUtils.isEmpty(url) && activity != null) {
            RoundedCornersTransform rounded = new RoundedCornersTransform(BaseApp.getInstance(), DensityUtil.dp2px(2));
            rounded.setCorners(true, false, true, false);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.audio_window_thum_placeholder)
                    .transform(rounded).override(thumbWidth, thumbHeight);
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(url);
            request.apply(requestOptions);
            request.into(thumbnailIv);
        }
    }
}
