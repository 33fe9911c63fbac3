/*
 * Full-screen capture screen that lets the user shoot one photo or one video with a CameraView, or
 * pick existing files from the gallery, and returns the choice to the caller as a list of
 * LocalMedia under the "file_list" extra. Two tabs switch the camera between video and picture
 * mode. The record button then either takes a picture, or starts and stops a recording while an Rx
 * interval drives the elapsed-time label. Camera listener callbacks save or receive the file,
 * register it with the media scanner and switch the layout to a preview with delete and complete
 * buttons. The mode stored in the CameraView is what later branches read, so the last tab chosen
 * decides how record, delete and complete behave.
 */
package com.garlenia.bjnews.ui.report.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.utils.DateTimeUtils;
import com.norrovan.library.utils.Logger;
import com.garlenia.bjnews.adapter2.TitleNavigatorAdapter;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.callback.PositionListener;
import com.garlenia.bjnews.utils.ClickGuard;
import com.garlenia.bjnews.utils.NetworkUtils;
import com.garlenia.bjnews.widget.CustomVideoView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.garlenia.bjnews.utils.GlideEngine;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TakePhotoOrVideoActivity extends BaseActivity {

    @BindView(R.id.cv_preview)
    CameraView cv_preview;

    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;

    //视频播放
    @BindView(R.id.vv_video_show)
    CustomVideoView vv_video_show;

    //图片显示框
    @BindView(R.id.iv_pic_show)
    ImageView iv_pic_show;
    // 录像时间
    @BindView(R.id.tv_video_time)
    TextView tv_video_time;
    //录制
    @BindView(R.id.iv_record_btn)
    ImageView iv_record_btn;
    //切换灯光
    @BindView(R.id.iv_switch_light)
    ImageView iv_switch_light;
    //本地文件
    @BindView(R.id.rl_local_media)
    RelativeLayout rl_local_media;
    /**
     * Label under the local-media button; the tab listener switches its text between local video
     * and local picture.
     */
    @BindView(R.id.tv_local_media)
    TextView tv_local_media;
    //删除二次
    @BindView(R.id.rl_delete_media)
    RelativeLayout rl_delete_media;
    //完成
    @BindView(R.id.rl_complete)
    RelativeLayout rl_complete;
    //底部工具栏
    @BindView(R.id.rl_tools_bar)
    RelativeLayout rl_tools_bar;
    //底部关闭按钮
    @BindView(R.id.iv_back_finish)
    ImageView iv_back_finish;

    /**
     * Media list shared by the gallery and the complete button. It is passed to the gallery as the
     * pre-selection and replaced by the gallery result; before a captured file is returned, it is
     * cleared and refilled with that single file.
     */
    private ArrayList<LocalMedia> selectedMedia=new ArrayList<>();
    //拍照后的path
    private String imagePath;
    //摄像的path
    private String videoPath;

    /**
     * Subscription of the one-second recording clock. It is kept so stopRecordTimer can cancel it
     * when recording stops, the video preview appears, the video state resets or the activity is
     * destroyed.
     */
    private Disposable timerDisposable;
    /**
     * Last elapsed second shown by the clock. Both stopping a recording and completing in video
     * mode refuse while it is under 10. It is set back to 0 only when a new recording starts.
     */
    private Long recordSeconds = 0L;

    /**
     * A null subscription means no recording was started, so the call does nothing; the isDisposed
     * check skips a subscription that is already cancelled.
     */
    private void stopRecordTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Single handler for every button on the screen. The branch is chosen by view id, and several
     * branches read cv_preview's current mode rather than the selected tab index.
     */
    @OnClick({R.id.iv_back, R.id.iv_switch_camera, R.id.iv_switch_light, R.id.iv_local_media, R.id.iv_record_btn, R.id.iv_delete_btn, R.id.iv_back_finish, R.id.iv_complete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_switch_light://切换灯光
                // Rapid repeated taps are dropped so one double tap does not toggle the torch
                // twice.
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                //前置摄像头无法使用闪光灯
                if (cv_preview.getFacing() == Facing.FRONT) {
                    return;
                }
                // Flash toggles between OFF and TORCH, keeping the lamp lit continuously rather
                // than firing once, and the icon is swapped to match.
                if (cv_preview.getFlash() == Flash.OFF) {
                    cv_preview.setFlash(Flash.TORCH);
                    iv_switch_light.setImageResource(R.mipmap.ic_camera_lightning);
                } else {
                    cv_preview.setFlash(Flash.OFF);
                    iv_switch_light.setImageResource(R.mipmap.ic_camera_unlightning);
                }
                break;
            case R.id.iv_switch_camera://切换摄像头
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                //前置摄像头无法使用闪光灯
                cv_preview.setFlash(Flash.OFF);
                iv_switch_light.setImageResource(R.mipmap.ic_camera_unlightning);

                // Turning the flash off before switching keeps the lamp and its icon in step. The
                // light button is hidden while the front camera is active and shown again for the
                // back camera.
                if (cv_preview.getFacing() == Facing.BACK) {
                    iv_switch_light.setVisibility(View.INVISIBLE);
                    cv_preview.setFacing(Facing.FRONT);
                } else {
                    iv_switch_light.setVisibility(View.VISIBLE);
                    cv_preview.setFacing(Facing.BACK);
                }
                break;
            case R.id.iv_local_media://选择本地图片/视频
                // Opens the gallery for images or for videos, depending on the current camera
                // mode.
                hardcodedMedia();
                break;
            case R.id.iv_record_btn://拍照/录制视频
                if (ClickGuard.isRapidClick()) {
                    return;
                }
                // Capture is refused until the camera reports it is open, since open() is only
                // requested in initData and onResume.
                if (!cv_preview.isOpened()) {
                    showToast(R.string.s_preview_please_wait);
                    return;
                }
                //如果是拍照模式
                if (cv_preview.getMode() == Mode.PICTURE) {
                    // A second picture request is blocked while one is still in progress.
                    if (cv_preview.isTakingPicture()) {
                        showToast(R.string.s_take_please_wait);
                        return;
                    }

                    // The picture is saved in onPictureTaken. The controls hidden here come back
                    // through showPicturePreview, showCaptureState or the camera error handler
                    // once the file is written or fails.
                    cv_preview.takePicture();

                    iv_record_btn.setVisibility(View.INVISIBLE);
                    rl_tools_bar.setVisibility(View.GONE);
                    rl_delete_media.setVisibility(View.GONE);
                    rl_local_media.setVisibility(View.GONE);
                    rl_complete.setVisibility(View.GONE);
                    iv_back_finish.setVisibility(View.GONE);

                    return;
                }
                //如果是视频模式
                if (cv_preview.isTakingVideo()) {
                    if (recordSeconds < 10) {
                        showToast(R.string.s_take_cant_less_than_10_second);
                        return;
                    }
                    cv_preview.stopVideo();
                    stopRecordTimer();
                } else {
                    startRecording();
                }
                break;
            case R.id.iv_delete_btn://删除二次
                //图片
                if (cv_preview.getMode() == Mode.PICTURE) {
                    // Clearing the path and restoring the capture controls drops the taken picture
                    // from this screen; the file already written to storage is not removed here.
                    imagePath = "";
                    showCaptureState();
                }
                //视频
                else {
                    // resetVideoState also stops the timer and the looping playback before showing
                    // the capture controls again.
                    videoPath = "";
                    resetVideoState();
                }
                break;
            case R.id.iv_back_finish://二级界面关闭
                finish();
                break;
            case R.id.iv_complete_btn://完成
                //图片
                if (cv_preview.getMode() == Mode.PICTURE) {
                    //返回图片路径
                    Logger.logPair("--imagePath-", "--" + imagePath);
                    // Returns the captured picture as a one-item list. selectedMedia is cleared
                    // first so earlier gallery picks are not returned with it.
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(imagePath);
                    selectedMedia.clear();
                    selectedMedia.add(localMedia);
                    Intent intent = new Intent();
                    intent.putExtra("file_list", selectedMedia);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                //视频
                else {
                    // Same 10-second rule as stopping a recording, checked against the last length
                    // the clock recorded.
                    if (recordSeconds < 10) {
                        showToast(R.string.s_take_cant_less_than_10_second);
                        return;
                    }
                    //返回视频路径
                    Logger.logPair("--videoPath-", "--" + videoPath);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(videoPath);
                    selectedMedia.clear();
                    selectedMedia.add(localMedia);
                    Intent intent = new Intent();
                    intent.putExtra("file_list", selectedMedia);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }


    /**
     * 添加视频/图片 tabs
     */
    private void setupTabs() {
        // Tab order matters: index 0 is video and index 1 is picture, matching the switch in
        // onPositionChanged below.
        List<String> titles = new ArrayList<>();
        titles.add("视频");
        titles.add("图片");

        //填充导航标题
        CommonNavigator mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setAdapter(new TitleNavigatorAdapter(titles, new PositionListener() {

            @Override
            public void onPositionChanged(int index) {
                // With no pager attached, the indicator is moved by hand. Selecting the page and
                // scrolling with zero offset puts the highlight on the tapped tab.
                mMagicIndicator.onPageSelected(index);
                mMagicIndicator.onPageScrolled(index, 0, 0);

                switch (index) {
                    case 0: //视频
                        tv_local_media.setText("本地视频");
                        setCameraMode(false);
                        break;
                    case 1://图片
                        tv_local_media.setText("本地图片");
                        setCameraMode(true);
                        break;
                }
            }
        }));
        mMagicIndicator.setNavigator(mCommonNavigator);
    }


    private void startRecording() {
        // Hides every control except the record button and shows the clock while recording.
        rl_tools_bar.setVisibility(View.GONE);
        rl_delete_media.setVisibility(View.GONE);
        rl_local_media.setVisibility(View.GONE);
        rl_complete.setVisibility(View.GONE);
        iv_back_finish.setVisibility(View.GONE);

        tv_video_time.setVisibility(View.VISIBLE);

        File rootFile = null;
        // On API levels above Q (Android 11 and later) the video goes to a "bjnews" folder under
        // the app-specific external Movies directory. On older versions it goes to a "bjnews"
        // folder at the root of external storage. mkdir creates only that last folder level.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            rootFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath(), "bjnews");
        } else {
            rootFile = new File(Environment.getExternalStorageDirectory(), "bjnews");
        }
        if (!rootFile.exists()) {
            rootFile.mkdir();
        }
        // The current millisecond count plus ".mp4" gives each recording its own file name.
        String videoName = System.currentTimeMillis() + ".mp4";

        File video = new File(rootFile, videoName);
        cv_preview.takeVideo(video);

        iv_record_btn.setImageResource(R.mipmap.ic_record_playing);
        recordSeconds = 0L;

        // The interval emits 0, 1, 2, … once a second, starting immediately, and subtracting 1
        // turns these into -1, 0, 1, …. So the label first shows 1 about one second after start,
        // and recordSeconds reaches 10 after about eleven seconds. Values are observed on the main
        // thread so the label can be updated from the callback.
        timerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return aLong - 1;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        // Values at or below 0 and above 1200 are skipped, leaving the label and
                        // recordSeconds unchanged. 1200 seconds is 20 minutes, the same limit set
                        // with setVideoMaxDuration in initData.
                        if (time <= 0 || time > 20 * 60) {
                            return;
                        }

                        // The mobile-data warning appears once per recording, when the clock
                        // reaches 2.
                        if (time == 2) {
                            //有网络但不是WiFi时提示流量消耗
                            if (NetworkUtils.isNetworkConnected(TakePhotoOrVideoActivity.this)
                                    && !NetworkUtils.isWifi(TakePhotoOrVideoActivity.this)) {
                                showToast(R.string.s_be_careful_consumption_flow);
                            }
                        }

                        recordSeconds = time;
                        // The value is passed to formatClock as an int; it always fits, because
                        // the check above only lets values from 1 to 1200 through.
                        String countTimeStr = "" + DateTimeUtils.formatClock(Integer.parseInt("" + time));
                        tv_video_time.setText("" + countTimeStr);
                    }
                });
    }

    /**
     * Returns the layout to picture capture. It hides the photo preview, brings back the record
     * button, tool bar and local-media button, and hides the delete, complete and close buttons.
     */
    private void showCaptureState() {
        iv_pic_show.setVisibility(View.GONE);

        iv_record_btn.setVisibility(View.VISIBLE);
        rl_tools_bar.setVisibility(View.VISIBLE);
        rl_delete_media.setVisibility(View.GONE);
        rl_local_media.setVisibility(View.VISIBLE);
        rl_complete.setVisibility(View.GONE);
        iv_back_finish.setVisibility(View.GONE);
    }

    /**
     * Stops the clock and returns the layout to video capture. It clears and hides the time label,
     * restores the idle record icon, stops and hides playback, and shows the capture controls
     * again. If the video view is unbound, it returns right after stopping the timer.
     */
    private void resetVideoState() {
        stopRecordTimer();

        if(vv_video_show==null)return;
        tv_video_time.setText("");
        tv_video_time.setVisibility(View.GONE);
        iv_record_btn.setImageResource(R.mipmap.ic_record_normal);

        vv_video_show.setVisibility(View.GONE);
        if (vv_video_show.isPlaying()) {
            vv_video_show.stopPlayback();
        }

        iv_record_btn.setVisibility(View.VISIBLE);
        rl_tools_bar.setVisibility(View.VISIBLE);
        rl_delete_media.setVisibility(View.GONE);
        rl_local_media.setVisibility(View.VISIBLE);
        rl_complete.setVisibility(View.GONE);
        iv_back_finish.setVisibility(View.GONE);
    }


    /**
     * Both branches configure the same picker and differ only in media type: up to 9 files, at
     * least 1, compression on, camera entry allowed, and the current selectedMedia pre-selected.
     * Request code 1 is the one onActivityResult handles.
     */
    private void hardcodedMedia() {
        if (cv_preview.getMode() == Mode.PICTURE) {
            PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
            selectionModel.theme(R.style.picture_default_style);
            selectionModel.imageEngine(new GlideEngine());
            selectionModel.maxSelectNum(9);
            selectionModel.minSelectNum(1);
            selectionModel.previewImage(false);
            selectionModel.compress(true);
            selectionModel.isCamera(true);
            selectionModel.selectionMode(2);
            selectionModel.selectionMedia(selectedMedia);
            selectionModel.forResult(1);//结果回调onActivityResult code

        } else {
            PictureSelectionModel selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofVideo());
            selectionModel.theme(R.style.picture_default_style);
            selectionModel.imageEngine(new GlideEngine());
            selectionModel.maxSelectNum(9);
            selectionModel.minSelectNum(1);
            selectionModel.compress(true);
            selectionModel.isCamera(true);
            selectionModel.previewImage(false);
            selectionModel.selectionMode(2);
            selectionModel.selectionMedia(selectedMedia);
            selectionModel.forResult(1);//结果回调onActivityResult code
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return with request code 1 is handled; a cancelled gallery leaves this
        // screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The old list is cleared before being replaced by the gallery result. If that
                    // result is null or empty, the activity stays open.
                    selectedMedia.clear();
                    selectedMedia = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        // The gallery's own result intent is reused, with the list added under the
                        // same "file_list" key the complete button uses, so callers read both
                        // paths the same way.
                        data.putExtra("file_list", selectedMedia);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: turn off the torch, close and destroy the camera, stop playback, cancel
        // the timer, and only then call the superclass.
        if (cv_preview != null) {
            cv_preview.setFlash(Flash.OFF);
            cv_preview.close();
            cv_preview.destroy();
        }
        if (vv_video_show != null && vv_video_show.isPlaying()) {
            vv_video_show.stopPlayback();
        }
        stopRecordTimer();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends any recording and stops playback. The camera is closed with the
        // torch off and the light icon reset, so the torch does not stay lit in the background.
        if (cv_preview.isTakingVideo()) {
            cv_preview.stopVideo();
        }
        if (vv_video_show != null && vv_video_show.isPlaying()) {
            vv_video_show.stopPlayback();
        }
        if (cv_preview != null) {
            cv_preview.setFlash(Flash.OFF);
            iv_switch_light.setImageResource(R.mipmap.ic_camera_unlightning);
            cv_preview.close();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera closed in onPause. Playback resumes only while a recorded video path
        // is held.
        if (!cv_preview.isOpened()) {
            cv_preview.open();
        }
        if (vv_video_show != null && !TextUtils.isEmpty(videoPath)) {
            vv_video_show.start();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returning false opts this screen out of swipe-back.
        return false;
    }

    @Override
    protected void initStatusBar() {
        // Sets up a black status bar with dark icons that fits system windows; the settings take
        // effect when init() runs.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.black);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.autoDarkModeEnable(true);
        immersionBar.autoDarkModeEnable(true, 0.2f);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_photo_or_video;
    }


    /**
     * Stores the path for the complete button and loads the picture into the image view. It then
     * switches to review mode: delete, complete and close are shown and the capture controls are
     * hidden.
     */
    private void showPicturePreview(String path) {
        imagePath = path;
        lib.common.core.image.ImageLoader.load(this, path, iv_pic_show);
        iv_pic_show.setVisibility(View.VISIBLE);

        iv_record_btn.setVisibility(View.INVISIBLE);
        rl_tools_bar.setVisibility(View.GONE);
        rl_delete_media.setVisibility(View.VISIBLE);
        rl_local_media.setVisibility(View.GONE);
        rl_complete.setVisibility(View.VISIBLE);
        iv_back_finish.setVisibility(View.VISIBLE);
    }

    /**
     * The timer is stopped here as well as in the record-button branch, so the clock halts
     * whenever a finished video reaches the preview.
     */
    private void showVideoPreview(String path) {
        stopRecordTimer();
        if(vv_video_show==null)return;
        videoPath = path;
        vv_video_show.setVideoPath(videoPath);
        vv_video_show.start();
        // Restarting on completion loops the recorded clip until the user deletes it or completes.
        vv_video_show.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                vv_video_show.start();
            }
        });
        vv_video_show.setVisibility(View.VISIBLE);

        iv_record_btn.setVisibility(View.INVISIBLE);
        rl_tools_bar.setVisibility(View.GONE);
        rl_delete_media.setVisibility(View.VISIBLE);
        rl_local_media.setVisibility(View.GONE);
        rl_complete.setVisibility(View.VISIBLE);
        iv_back_finish.setVisibility(View.VISIBLE);
    }

    /**
     * Switching to picture mode first stops any running recording and resets the record icon.
     * Switching to video mode only changes the camera mode.
     */
    private void setCameraMode(boolean isImageMode) {
        if (isImageMode) {
            if (cv_preview.isTakingVideo()) {
                cv_preview.stopVideo();
                iv_record_btn.setImageResource(R.mipmap.ic_record_normal);
            }
            cv_preview.setMode(Mode.PICTURE);

        } else {
            cv_preview.setMode(Mode.VIDEO);

        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Camera setup before open(): texture preview, torch off, back camera, and a maximum video
        // length of 1,200,000 ms. That is 20 minutes, matching the clock's 1200-second ceiling.
        cv_preview.setPreview(Preview.TEXTURE);
        cv_preview.setFlash(Flash.OFF);
        cv_preview.setFacing(Facing.BACK);
        cv_preview.setVideoMaxDuration(1000 * 20 * 60);
        iv_switch_light.setImageResource(R.mipmap.ic_camera_unlightning);

        cv_preview.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                try {
                    File rootFile = null;
                    // Same folder choice as startRecording, but under the Pictures directory. The
                    // file name is the millisecond count plus ".jpg".
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        rootFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "bjnews");
                    } else {
                        rootFile = new File(Environment.getExternalStorageDirectory(), "bjnews");
                    }
                    if (!rootFile.exists()) {
                        rootFile.mkdir();
                    }
                    String picName = System.currentTimeMillis() + ".jpg";

                    File picFile = new File(rootFile, picName);
                    // The write is asynchronous, and a null file means it failed, so the capture
                    // controls return. On success the file is announced to the media scanner so it
                    // shows up in the gallery, then it is shown in the preview.
                    result.toFile(picFile, new FileCallback() {
                        @Override
                        public void onFileReady(File file) {
                            if (file == null) {
                                showCaptureState();
                                return;
                            }
                            Logger.logPair("---", "---onPictureTaken-ok-");
                            Uri uri = Uri.fromFile(picFile);
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            showPicturePreview(picFile.getPath());
                        }
                    });
                } catch (Exception ex) {
                    // Any exception while building the path or starting the write puts the screen
                    // back in picture capture instead of leaving the controls hidden.
                    ex.printStackTrace();
                    showCaptureState();
                }
            }

            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                // Camera errors reset the layout for whichever mode is active, so the controls
                // hidden during capture reappear.
                if (cv_preview.getMode() == Mode.PICTURE) {
                    showCaptureState();
                } else {
                    resetVideoState();
                }
            }

            @Override
            public void onVideoTaken(VideoResult result) {
                // The finished recording is registered with the media scanner and then shown
                // looping in the preview.
                Uri uri = Uri.fromFile(result.getFile());
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                showVideoPreview(result.getFile().getPath());
            }
        });

        //tab和media mode
        setupTabs();

        //需要调用open
        cv_preview.open();
    }


}
