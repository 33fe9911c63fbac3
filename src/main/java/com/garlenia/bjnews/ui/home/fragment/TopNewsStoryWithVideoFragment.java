/*
 * Plays one story's video in a PLVideoTextureView, with the story's title lines in one of six
 * fixed slots. On first visibility, lazyLoad binds the host activity, sets player options and
 * listeners, reads the bean, and starts the video muted. It also wires the voice checkbox to the
 * player volume. Info events with code 10004 are forwarded to the activity as progress. On
 * completion the fragment either tells the activity the story finished or replays the video.
 * replayPending is shared by the completion listener, onStop and onVisible. It makes the next
 * visibility reload the video from videoUrl instead of resuming a stopped or finished player.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.model.bean.TopNewsStoryBean;
import com.garlenia.bjnews.ui.home.activity.TopNewsStoryActivity;
import com.garlenia.bjnews.utils.FileUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.File;

public class TopNewsStoryWithVideoFragment extends LazyFragment {

    @BindView(R.id.tv_titleshow1)
    TextView tvTitleshow1;
    @BindView(R.id.ly_postion1)
    LinearLayout lyPostion1;
    @BindView(R.id.tv_titleshow2)
    TextView tvTitleshow2;
    @BindView(R.id.ly_postion2)
    LinearLayout lyPostion2;
    @BindView(R.id.tv_titleshow6)
    TextView tvTitleshow6;
    @BindView(R.id.ly_postion6)
    LinearLayout lyPostion6;
    @BindView(R.id.tv_titleshow3)
    TextView tvTitleshow3;
    @BindView(R.id.ly_postion3)
    LinearLayout lyPostion3;
    @BindView(R.id.tv_titleshow4)
    TextView tvTitleshow4;
    @BindView(R.id.ly_postion4)
    LinearLayout lyPostion4;
    @BindView(R.id.tv_titleshow5)
    TextView tvTitleshow5;
    @BindView(R.id.ly_postion5)
    LinearLayout lyPostion5;
    @BindView(R.id.tv_topnews_story)
    PLVideoTextureView mVideoView;

    @BindView(R.id.layout_loading)
    RelativeLayout loadingLayout;

    @BindView(R.id.layout_loadingerror)
    RelativeLayout layoutLoadingerror;
    @BindView(R.id.cd_voice)
    CheckBox cdVoice;

    private TopNewsStoryBean storyBean = new TopNewsStoryBean();
    /**
     * Only read in showStory and never reassigned, so the voice checkbox always starts unchecked.
     */
    private boolean voiceEnabled = false;
    /**
     * Null until showStory runs. onStop uses it to decide whether a later replay is possible.
     */
    private String videoUrl;
    /**
     * Zero means not yet read from the player. getDuration fills it on first use.
     */
    private long duration = 0;
    /**
     * Left null when the host is not a TopNewsStoryActivity. Every call through it is guarded, so
     * progress and completion reports are then dropped.
     */
    private TopNewsStoryActivity activity;
    /**
     * Set when playback has finished or been stopped. onVisible then calls replayVideo instead of
     * start(). replayVideo clears it.
     */
    private boolean replayPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_top_news_story_with_video;
    }

    @Override
    protected void initViews() {

    }

    /**
     * The player is asked again while it still reports 0. Once it reports a nonzero value, that
     * value is cached. The long is narrowed to int for reportProgress.
     */
    private int getDuration() {
        if (duration == 0) {
            duration = mVideoView.getDuration();
        }
        return (int) duration;
    }

    private void bindActivity() {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity instanceof TopNewsStoryActivity) {
            activity = (TopNewsStoryActivity) parentActivity;
        }
    }


    /**
     * Registers every listener on the view. It runs from resetPlayer in lazyLoad and again on each
     * replay, after stopPlayback. Looping is off so the completion listener fires at the end of
     * each play.
     */
    private void setupPlayer() {
        mVideoView.setDisplayAspectRatio(2);
        //控制循环播放
        mVideoView.setLooping(false);
        // The player shows loadingLayout while it buffers.
        mVideoView.setBufferingIndicator(loadingLayout);
        mVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                // Shows the error layout if the view is still bound.
                if (layoutLoadingerror != null) {
                    layoutLoadingerror.setVisibility(View.VISIBLE);
                }
                return false;
            }

        });

        mVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                // Only code 10004 is forwarded. extra goes to reportProgress as the progress
                // value, together with the cached duration.
                if (what == 10004) {

                    reportProgress(extra, getDuration());
                }
            }
        });

        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                // isLastStory is true only when the activity exists and isNotTouching() returns
                // true. In that case the story is reported finished and a replay is left pending.
                // Otherwise the video restarts at once, including when no activity is bound.
                if (isLastStory()) {
                    replayPending = true;
                    onStoryCompleted();
                } else {
                    replayVideo();
                }
            }
        });
    }

    private void resetPlayer() {
        setupPlayer();
    }

    private boolean isLastStory() {
        boolean isLast = false;
        if (activity != null) {
            isLast = activity.isNotTouching();
        }
        return isLast;
    }

    /**
     * Stops the current stream and registers the listeners again. It re-adds the cache and sets
     * the same videoUrl before start(). replayPending is cleared so the next onVisible resumes
     * instead of reloading.
     */
    private void replayVideo() {
        mVideoView.stopPlayback();
        setupPlayer();
        mVideoView.addCache(videoUrl);
        mVideoView.setVideoPath(videoUrl);
        mVideoView.start();
        replayPending = false;
    }


    /**
     * Must run before showStory sets the video path. lazyLoad calls configurePlayer first so the
     * options apply to the first load. The cache directory is the "topnewsstroy" folder under the
     * app's cache path.
     */
    private void configurePlayer() {
        //设置播放器相关参数
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 0);
        //设置优化起播时间
        options.setInteger("fast-open", 1);
        //设置缓存路径
        options.setString("cache-dir", FileUtils.getCacheDirPath(BaseApp.getInstance()) + File.separator + "topnewsstroy");
        mVideoView.setAVOptions(options);
    }

    private void onStoryCompleted() {
        if (activity != null) {
            activity.onProgressFinished();
        }
    }


    /**
     * The order matters. The activity is bound first so the listeners can report to it. Options
     * and listeners are set before showStory gives the player a path. Without arguments no path is
     * set, and videoUrl stays null.
     */
    @Override
    protected void lazyLoad() {
        Logger.logPair("--onFirstVisibleToUser", "onFirstVisibleToUser");
        bindActivity();
        configurePlayer();
        resetPlayer();
        if (getArguments() != null) {
            storyBean = (TopNewsStoryBean) getArguments().getSerializable("mTopNewsStoryBean");
            showStory(storyBean);
        }
        //设置声音相关
        cdVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.logPair("isChecked", isChecked + "");
                if (isChecked) {
                    unmute();
                } else {
                    lazyLoadIfNeeded();
                }

            }
        });

    }

    /**
     * pause keeps the playback position, so onVisible's start() can resume from it.
     */
    @Override
    protected void onInvisible() {
        Logger.logPair("--onInvisibleToUser", "onInvisibleToUser");
        if (mVideoView != null) {
            mVideoView.pause();


            Logger.logPair("--stopPlayback", "bunull");
        } else {

            Logger.logPair("--stopPlayback", "null");
        }
    }

    /**
     * Reloads through replayVideo after completion or onStop; otherwise resumes the paused player.
     */
    @Override
    protected void onVisible() {
        Logger.logPair("--onVisibleToUser", "onVisibleToUser");

        if (mVideoView != null) {
            if (replayPending) {
                replayVideo();
            } else {
                mVideoView.start();
            }
            Logger.logPair("--stopPlayback", "startbunull");
        } else {
            Logger.logPair("--stopPlayback", "startbunull");
        }
    }

    /**
     * Sets both channels to volume 0. showStory calls it right after start(), so each story begins
     * silent to match the unchecked box.
     */
    public void lazyLoadIfNeeded() {
        mVideoView.setVolume(0.f, 0.f);
    }

    /**
     * Sets both channels to half volume.
     */
    public void unmute() {
        mVideoView.setVolume(0.5f, 0.5f);
    }

    /**
     * The cast assumes the host is TopNewsStoryActivity. Any other host throws ClassCastException.
     */
    @OnClick(R.id.tv_jumpforthis)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jumpforthis:
                ((TopNewsStoryActivity) getActivity()).goToMain();
                break;
        }
    }

    /**
     * Playback is stopped after super.onDestroy(), but mVideoView is not nulled here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mVideoView != null) {
            mVideoView.stopPlayback();
            Logger.logPair("--stopPlayback", "onDestroybunull");
        } else {

            Logger.logPair("--stopPlayback", "onDestroybunull");
        }
        if (mVideoView != null) {
            Logger.logPair("--stopPlayback", "onDestroybunull00");
        } else {

            Logger.logPair("--stopPlayback", "onDestroybunull00");
        }
    }

    /**
     * stopPlayback ends the current stream, so a plain start() cannot resume it. If a video was
     * loaded, replayPending makes the next onVisible reload it through replayVideo.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            if (videoUrl != null) {
                replayPending = true;
            }
            Logger.logPair("--stopPlayback", "onDestroybunull");
        } else {

            Logger.logPair("--stopPlayback", "onDestroybunull");
        }
    }

    /**
     * The key must match the one lazyLoad reads. The bean must be Serializable to go into the
     * Bundle.
     */
    public static TopNewsStoryWithVideoFragment newInstance(TopNewsStoryBean topNewsStoryBean) {
        TopNewsStoryWithVideoFragment fragment = new TopNewsStoryWithVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("mTopNewsStoryBean", topNewsStoryBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes the values to the activity unchanged. They are dropped when no TopNewsStoryActivity
     * is bound.
     */
    public void reportProgress(int progress, int duration) {
        if (activity != null) {
            activity.updateProgress(progress, duration);
        }
    }

    /**
     * videoUrl is stored first so replayVideo and onStop can use it later. Playback starts before
     * the titles are laid out and is muted right away. Titles are joined with a trailing newline
     * each, so ["A", "B"] becomes "A\nB\n".
     */
    private void showStory(TopNewsStoryBean bean) {
        videoUrl = bean.getStory_video_url();
        mVideoView.addCache(videoUrl);
        cdVoice.setChecked(voiceEnabled);
        mVideoView.setVideoPath(videoUrl);
        mVideoView.start();
        lazyLoadIfNeeded();
        if (bean.getStory_title() == null || bean.getStory_title().size() == 0) {

        } else {
            StringBuffer showTitle = new StringBuffer();
            for (int i = 0; i < bean.getStory_title().size(); i++) {
                showTitle.append(bean.getStory_title().get(i));
                showTitle.append("\n");
            }
            // A position outside "1" to "6" shows no slot. A null position throws
            // NullPointerException from the string switch.
            switch (bean.getStory_position()) {
                case "1":
                    lyPostion1.setVisibility(View.VISIBLE);
                    tvTitleshow1.setText("" + showTitle.toString());
                    break;
                case "2":
                    lyPostion2.setVisibility(View.VISIBLE);
                    tvTitleshow2.setText("" + showTitle.toString());
                    break;
                case "3":
                    lyPostion3.setVisibility(View.VISIBLE);
                    tvTitleshow3.setText("" + showTitle.toString());
                    break;
                case "4":
                    lyPostion4.setVisibility(View.VISIBLE);
                    tvTitleshow4.setText("" + showTitle.toString());
                    break;
                case "5":
                    lyPostion5.setVisibility(View.VISIBLE);
                    tvTitleshow5.setText("" + showTitle.toString());
                    break;
                case "6":
                    lyPostion6.setVisibility(View.VISIBLE);
                    tvTitleshow6.setText("" + showTitle.toString());
                    break;
            }
        }

    }


}
