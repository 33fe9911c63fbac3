/*
 * Preview page for a single video whose URL arrives in the "url" intent extra, with a small and a
 * full-screen mode. initData switches the shared AudioPlayerManager into video mode, wraps the URL
 * in a UrlSource inside a VideoSourceInfo and hands that to the AliyunVodPlayerView. It then
 * attaches the view and texture to the manager and starts playback. The back button and the system
 * back key first leave full screen and finish the page only from small mode. The player reports
 * screen-mode changes through FullScreenListener, which toggles the title and progress bars;
 * pausing the page pauses the shared player and destroying it releases the current playback.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.aliyun.player.source.UrlSource;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.ui.video.aliyun.a.VideoSourceInfo;
import com.garlenia.bjnews.ui.video.aliyun.b.PlayerConstants;
import com.garlenia.bjnews.ui.video.aliyun.listener.FullScreenListener;
import com.garlenia.bjnews.ui.video.aliyun.widget.AliyunVodPlayerView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ListTextureView;
import com.garlenia.bjnews.ui.video.aliyun.widget.ScreenMode;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 视频单独预览页面
 */

public class VideoPreviewActivity extends BaseActivity implements FullScreenListener {

    @BindView(R.id.video_player_view)
    AliyunVodPlayerView mVideoPlayer;
    @BindView(R.id.video_texture_view)
    ListTextureView mTextureView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.progress_rel)
    RelativeLayout progress_rel;

    @BindView(R.id.my_progress)
    SeekBar progress;

    /**
     * Read from the intent; when it is missing or empty no source is built and playback never
     * starts.
     */
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).statusBarColor(R.color.white).fitsSystemWindows(true).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        AudioPlayerManager.getInstance().setPlayerType(3);
        mVideoPlayer.setPlayTag(5);
        // Controls start visible, and onFullScreenChanged hides them once the player goes full
        // screen.
        showControls();

        //获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("url");
            if (!TextUtils.isEmpty(videoUrl)) {
                PlayerConstants.sourceType = "localSource";
                UrlSource source = new UrlSource();
                source.setUri(videoUrl);
                VideoSourceInfo ee = new VideoSourceInfo();
                ee.setHdSource(source);
                ee.setVid("file:///android_asset/images/novideo.png");
                mVideoPlayer.setOnFullListener(this);
                mVideoPlayer.setVideoDetailSeekBar(progress);
                mVideoPlayer.setVideoPlayBean(ee);
                // The view is attached and the texture bound before playCurrentVideo is called, so
                // playback starts on the source set just above.
                AudioPlayerManager.getInstance().attachVideoView(mVideoPlayer, this);
                AudioPlayerManager.getInstance().bindTextureView(mTextureView, -99);
                AudioPlayerManager.getInstance().playCurrentVideo();
            }
        }
    }

    private void hideControls() {
        rl_title.setVisibility(View.INVISIBLE);
        progress_rel.setVisibility(View.INVISIBLE);
    }

    private void showControls() {
        rl_title.setVisibility(View.VISIBLE);
        progress_rel.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.preview_left_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_left_back:
                exitFullScreenOrFinish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        exitFullScreenOrFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AudioPlayerManager.getInstance().releaseCurrent();
    }

    private void exitFullScreenOrFinish() {
        // In full screen the first back only returns the player to small mode, passing its current
        // orientation flag; a second back then finishes the page.
        if (AudioPlayerManager.getInstance().isFullScreen(mVideoPlayer)) {
            mVideoPlayer.switchScreenMode(ScreenMode.Small, mVideoPlayer.isPortrait());
        } else {
            super.finish();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the shared manager's playback before the activity pauses; onResume does not
        // restart it, so the video stays paused on return.
        AudioPlayerManager.getInstance().pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen, boolean animated) {
        // Both branches of animated act the same, so only fullScreen decides: true hides the title
        // and progress bars, false shows them.
        if (animated) {
            if (fullScreen) {
                hideControls();
            } else {
                showControls();
            }
        } else {
            if (fullScreen) {
                hideControls();
            } else {
                showControls();
            }
        }
    }
}
