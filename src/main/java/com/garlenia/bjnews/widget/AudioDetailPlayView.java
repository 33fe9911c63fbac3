/*
 * Draws a record-player control for one audio item, sized from the screen width, with a turning
 * disc, a swinging stylus, a centre play or replay icon, time labels and a seek bar. A tap on the
 * central area goes to togglePlay, which either hands a one-item playlist to AudioPlayerManager or
 * steers its current state. Outside code then reports playback through setPlayState, setTimeTexts,
 * setReplayBtnState and resetView, which drive the animations and labels.
 */
package com.garlenia.bjnews.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.DensityUtils;
import com.norrovan.library.utils.NetworkUtils;
import com.garlenia.bjnews.utils.ScreenUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.model.bean.AudioBean;
import com.garlenia.bjnews.utils.ClickGuard;

import java.util.ArrayList;

public class AudioDetailPlayView extends RelativeLayout implements View.OnClickListener {
    /**
     * Disc edge in pixels, and the base for every child size below; on a 1080 px wide screen it is
     * (int)(1080 * 0.56) = 604.
     */
    private int discSize;

    private RelativeLayout rootLayout;
    private RelativeLayout controlLayout;
    private RelativeLayout animationLayout;
    private RelativeLayout playBtnLayout;
    private ImageView recordIv;
    private ImageView stylusIv;

    private TextView currentPositionTv;
    private TextView durationTv;

    private ImageView centerIcon;
    private ImageView replayIv;
    private SeekBar progressBar;

    /**
     * Holds the pause argument of the last setPlayState call, so it is true after a pause;
     * setPlayState compares against it to animate the stylus and disc only on a change.
     */
    private boolean playing = false;

    private AnimationDrawable playingAnimation;
    private ObjectAnimator recordRotateAnim;
    private ObjectAnimator stylusDownAnim;
    private ObjectAnimator stylusUpAnim;

    private AudioBean audioBean;

    public AudioDetailPlayView(Context context) {
        this(context, null);
    }

    public AudioDetailPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.audio_detail_play_view, this);

        rootLayout = findViewById(R.id.audio_detail_play_root_layout);

        controlLayout = findViewById(R.id.control_layout);
        discSize = (int) (ScreenUtils.getScreenWidth() * 0.56f);
        controlLayout.getLayoutParams().height = discSize;
        rootLayout.getLayoutParams().height = discSize + DensityUtils.dp2px(BaseApp.getInstance(), 12);

        animationLayout = findViewById(R.id.animation_layout);
        animationLayout.getLayoutParams().height = discSize;
        animationLayout.getLayoutParams().width = discSize;

        playBtnLayout = findViewById(R.id.play_btn_click_layout);
        // A fifth of the disc, e.g. 120 px for a 604 px disc, and the only view wired to onClick.
        int clickSize = (int) (discSize * 0.2f);
        playBtnLayout.getLayoutParams().height = clickSize;
        playBtnLayout.getLayoutParams().width = clickSize;
        playBtnLayout.setOnClickListener(this);

        recordIv = findViewById(R.id.audio_record_iv);
        recordIv.getLayoutParams().height = discSize;
        recordIv.getLayoutParams().width = discSize;

        stylusIv = findViewById(R.id.audio_stylus_iv);
        RelativeLayout.LayoutParams stylusLayoutParams = (LayoutParams) stylusIv.getLayoutParams();
        // The stylus is 48.5% of the disc tall, 40.6% of that wide and 7.78% of the disc below the
        // top; for a 604 px disc that is 292 by 118 px with a 46 px margin.
        int stylusHeight = (int) (discSize * 0.485f);
        stylusLayoutParams.height = stylusHeight;
        stylusLayoutParams.width = (int) (stylusHeight * 0.406f);
        stylusLayoutParams.setMargins(0, (int) (discSize * 0.0778f), 0, 0);

        currentPositionTv = findViewById(R.id.current_position_tv);
        durationTv = findViewById(R.id.duration_tv);

        centerIcon = findViewById(R.id.my_start_center);
        // Play and replay icons share one size, so swapping their visibility keeps the centre
        // steady.
        int centerSize = (int) (discSize * 0.07f);
        centerIcon.getLayoutParams().height = centerSize;
        centerIcon.getLayoutParams().width = centerSize;

        replayIv = findViewById(R.id.tv_complete_replay);
        replayIv.getLayoutParams().height = centerSize;
        replayIv.getLayoutParams().width = centerSize;

        progressBar = findViewById(R.id.my_progress);

        prepareResources();
        resetView();
    }

    public void loadPlayingDrawable() {
        if (playingAnimation == null) {
            Resources resources = BaseApp.getInstance().getResources();
            playingAnimation = (AnimationDrawable)resources.getDrawable(R.drawable.audio_detail_playing_animator);
        }
    }

    private void prepareResources() {
        loadPlayingDrawable();

        initAnimators();
    }

    /**
     * Builds each animator only when its field is null, so the repeated calls from setPlayState
     * reuse the same objects.
     */
    public void initAnimators() {
        if (recordRotateAnim == null) {
            recordRotateAnim = ObjectAnimator.ofFloat(recordIv, "rotation", 0f, 360f);
            recordRotateAnim.setRepeatCount(ObjectAnimator.INFINITE);
            recordRotateAnim.setRepeatMode(ObjectAnimator.RESTART);
            recordRotateAnim.setInterpolator(new LinearInterpolator());
            recordRotateAnim.setDuration(15 * 1000);
        }

        if (stylusDownAnim == null) {
            stylusDownAnim = ObjectAnimator.ofFloat(stylusIv, "rotation", 0f, 30f);
            // Pivot at the top-left corner, so the 0 to 30 degree turn swings the stylus about
            // that corner.
            stylusIv.setPivotX(0);
            stylusIv.setPivotY(0);
            stylusDownAnim.setDuration(350);
        }

        if (stylusUpAnim == null) {
            stylusUpAnim = ObjectAnimator.ofFloat(stylusIv, "rotation", 30f, 0f);
            stylusUpAnim.setDuration(350);
        }
    }

    public void setState(int state) {

    }

    /**
     * While the replay icon is visible, a tap starts this item afresh: it needs a network
     * connection and a non-null audioBean, and replaces the manager's playlist with a list holding
     * only audioBean. Otherwise the tap only moves the manager between play and pause.
     */
    public void togglePlay() {
        if (replayIv.getVisibility() == View.VISIBLE) {
            if (!NetworkUtils.isConnected(BaseApp.getInstance())) {
                ToastUtils.showLongToastRes(R.string.network_unavailability);
            } else if (audioBean != null) {
                AudioPlayerManager.getInstance().attachDetailView(this);

                ArrayList<AudioBean> audioBeanList = new ArrayList<>();
                audioBeanList.add(audioBean);
                AudioPlayerManager.getInstance().setPlaylist(audioBeanList);
                AudioPlayerManager.getInstance().play();

                replayIv.setVisibility(View.INVISIBLE);
                centerIcon.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showLongToastRes(R.string.material_not_exist);
            }
        } else {
            // If paused offline or completed, play. If paused, start playback. Otherwise pause.
            if (AudioPlayerManager.getInstance().isPausedOffline() || AudioPlayerManager.getInstance().isCompleted()) {
                AudioPlayerManager.getInstance().play();
            } else if (AudioPlayerManager.getInstance().isPaused()){
                AudioPlayerManager.getInstance().startPlayback();
            } else {
                AudioPlayerManager.getInstance().pause();
            }
        }
    }

    public void setReplayBtnState(boolean show) {
        if (show) {
            replayIv.setVisibility(View.VISIBLE);
            centerIcon.setVisibility(View.INVISIBLE);
        } else {
            replayIv.setVisibility(View.INVISIBLE);
            centerIcon.setVisibility(View.VISIBLE);
        }
    }

    public void resetView() {
        setReplayBtnState(true);
        // Shows the duration text in both labels with a full seek bar, so the idle view reads as
        // finished; an empty duration leaves both labels as they were.
        progressBar.setProgress(progressBar.getMax());
        setPlayState(true);
        setTimeTexts(durationTv.getText().toString(), durationTv.getText().toString());
    }

    public void setAudioBean(AudioBean audioBean) {
        this.audioBean = audioBean;
    }

    public AudioBean getAudioBean() {
        return audioBean;
    }

    /**
     * pause true stops the frame animation, shows the play image, pauses the disc and lifts the
     * stylus if the last call was a play; pause false hides the replay icon, runs the frame
     * animation, and drops the stylus and turns the disc only if the last call was a pause.
     * Example: the constructor's true leaves playing true, so a first false starts the disc and a
     * second false changes nothing.
     */
    public void setPlayState(boolean pause) {
        // Reloads playingAnimation after onDetachedFromWindow has cleared it.
        prepareResources();

        if (pause) {
            playingAnimation.stop();

            centerIcon.setImageResource(R.mipmap.audio_detail_play_img);

            if (!playing) {
                stylusUpAnim.start();
            }
            recordRotateAnim.pause();
        } else {
            setReplayBtnState(false);
            centerIcon.setImageDrawable(playingAnimation);
            playingAnimation.start();
            if (playing) {
                stylusDownAnim.start();
                // Resume continues from the paused angle; start covers an animator that has never
                // run or was cancelled.
                if (recordRotateAnim.isPaused()) {
                    recordRotateAnim.resume();
                } else {
                    recordRotateAnim.start();
                }
            }
        }

        // Recorded last, so the checks above see the previous call.
        playing = pause;
    }

    /**
     * Null or empty strings leave the matching label unchanged.
     */
    public void setTimeTexts(String current, String duration) {
        if (!TextUtils.isEmpty(current)) {
            currentPositionTv.setText(current);
        }
        if (!TextUtils.isEmpty(duration)) {
            durationTv.setText(duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the drawable is dropped, to be reloaded by setPlayState; the animators are
        // cancelled but kept in their fields for reuse.
        if (playingAnimation != null) {
            playingAnimation.stop();
            playingAnimation = null;
        }

        stylusDownAnim.cancel();
        stylusUpAnim.cancel();
        recordRotateAnim.cancel();

        progressBar.setOnSeekBarChangeListener(null);

        super.onDetachedFromWindow();
    }

    public SeekBar getSeekBar() {
        return progressBar;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard reports as rapid are dropped before any playback call.
        if (ClickGuard.isRapidClick()) return;

        switch (v.getId()) {
            case R.id.play_btn_click_layout:
                togglePlay();
                break;
        }
    }
}
