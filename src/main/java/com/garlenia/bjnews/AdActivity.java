/*
 * Shows a cached splash ad and then moves on to MainActivity. If the cached AdDataBean points to
 * an existing local file, the ad is shown as an image (type "1") or as a looping video (type "2").
 * Otherwise the ad views are hidden. In every case a countdown on the skip label runs and opens
 * MainActivity when it reaches zero. Tapping the ad opens MainActivity and then a WebShowActivity
 * for the ad's URL, while tapping skip cancels the countdown and leaves at once. isVideoAd decides
 * whether the lifecycle callbacks pause, resume and stop the player.
 */
package com.garlenia.bjnews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.CacheHelper;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.ShareModel;
import com.garlenia.bjnews.model.bean.AdDataBean;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.garlenia.bjnews.utils.FileUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import app.net.RxSchedulers;
import lib.common.core.image.ImageLoader;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 启动广告界面，倒计时结束后进入主界面
 */

public class AdActivity extends BaseActivity {



    /**
     * Seconds shown on the skip label. It is reset at each countdown start and also read inside
     * the map step on every tick.
     */
    private long countdownSeconds = 3;
    @BindView(R.id.iv_modle)
    ImageView iv_modle;
    @BindView(R.id.tv_skip)
    TextView mTvSkip;


    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.video_ad)
    PLVideoTextureView videoAd;
    @BindView(R.id.ly_ad)
    View lyAd;
    @BindView(R.id.tv_adtitle)
    TextView tvAdtitle;


    private AdDataBean adData;
    /**
     * Set only for a type "2" ad whose file exists, so image ads and missing ads never touch the
     * player in the lifecycle callbacks.
     */
    private boolean isVideoAd = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad;
    }

    /**
     * With countdownSeconds = 3, the interval emits 0, 1, 2, 3 (take 4, first tick without delay),
     * which map to labels 3, 2, 1, 0. After the 0 tick the stream completes, about three seconds
     * after the start.
     */
    private void startCountdown() {
        countdownSeconds = 3;
        mTvSkip.setVisibility(View.VISIBLE);
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds + 1)
                .map(aLong -> countdownSeconds - aLong)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered through addDisposable. If it is not
                        // cancelled, onComplete still calls goToMain when the count ends.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        mTvSkip.setText(String.format(getString(R.string.s_skip_time), aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        goToMain();
                    }
                });
    }

    private void goToMain() {
        startActivityAndFinish(MainActivity.class);
    }


    private void playVideo(String path) {
        videoAd.setVolume(0.5f, 0.5f);
        videoAd.setDisplayAspectRatio(2);
        // Looping keeps the video running for however long the countdown lasts.
        videoAd.setLooping(true);
        videoAd.setVideoPath(path);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.navigationBarDarkIcon(true);
        statusBar.autoDarkModeEnable(true);
        statusBar.autoDarkModeEnable(true, 0.2f);
        statusBar.hideBar(BarHide.FLAG_HIDE_BAR);
        // Bars are hidden and content is not padded for system windows, so the ad fills the
        // screen.
        statusBar.fitsSystemWindows(false);
        statusBar.init();
    }

    @OnClick({R.id.tv_skip, R.id.iv_ad, R.id.video_ad,R.id.tv_adtitle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_adtitle:
            case R.id.iv_ad:
            case R.id.video_ad:
                // Ad taps act only when ext_data has a non-empty url. Otherwise the tap does
                // nothing and the countdown carries on.
                if (null != adData && null != adData.getExt_data() && !TextUtils.isEmpty(adData.getExt_data().getUrl())) {
                    // MainActivity is started before WebShowActivity, so the web page opens on top
                    // of the main screen.
                    goToMain();
                    Bundle bundle = new Bundle();
                    ShareModel mShareModel = new ShareModel();
                    mShareModel.setTitle(adData.getName());
                    mShareModel.setDesc("来自示例刊物");
                    // Concatenating with "" turns the value into a String, so a null becomes
                    // "null".
                    mShareModel.setUuid(adData.getUuid() + "");
                    mShareModel.setUrl(adData.getExt_data().getUrl() + "");
                    bundle.putBoolean("ShareAble", true);
                    bundle.putSerializable("mShareModel", mShareModel);
                    bundle.putString("url", adData.getExt_data().getUrl());
                    startActivity(WebShowActivity.class,bundle);
                }
                break;
            case R.id.tv_skip:
                if (null != adData && null != adData.getExt_data() && !TextUtils.isEmpty(adData.getExt_data().getJump_url())) {
                    // Any failure while loading jump_url into iv_modle is printed and ignored, so
                    // skipping still proceeds.
                    try {
                        ImageLoader.load(context,
                                adData.getExt_data().getJump_url(), iv_modle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // The countdown is cancelled here so its completion cannot call goToMain a second
                // time.
                disposeRequests();
                goToMain();
                break;

        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        adData = CacheHelper.getObject(AdDataBean.class);
        // The ad is shown only if the bean, a non-empty local path and an existing file are all
        // present. Any type other than "1" or "2" leaves the views as the layout defines them.
        if (adData != null && !TextUtils.isEmpty(adData.getLocalFilePath()) && FileUtils.fileExists(adData.getLocalFilePath())) {
            if ("1".equals(adData.getType())) {
                tvAdtitle.setText(adData.getName());
                ImageLoader.load(context, adData.getLocalFilePath(), mIvAd);
                mIvAd.setVisibility(View.VISIBLE);
                videoAd.setVisibility(View.GONE);
                lyAd.setVisibility(View.VISIBLE);
            } else if ("2".equals(adData.getType())) {
                tvAdtitle.setText(adData.getName());
                mIvAd.setVisibility(View.GONE);
                videoAd.setVisibility(View.VISIBLE);
                isVideoAd = true;
                lyAd.setVisibility(View.VISIBLE);
                playVideo(adData.getLocalFilePath());
            }
        } else {
            lyAd.setVisibility(View.GONE);
            mIvAd.setVisibility(View.GONE);
            videoAd.setVisibility(View.GONE);
        }
        // Runs even when no ad is shown, so the screen always leaves after the countdown.
        startCountdown();
    }


    @Override
    public void onDestroy() {
        if (null != videoAd && isVideoAd) {
            videoAd.pause();
            videoAd.stopPlayback();
            // Dropping the reference after stopPlayback makes the null checks in the other
            // callbacks skip the player from then on.
            videoAd = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (null != videoAd && isVideoAd) {
            videoAd.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != videoAd && isVideoAd) {
            videoAd.start();
        }
        super.onResume();
    }
}
