/*
 * Runs three steps in order. initData draws the cached user and wires the avatar to the picker.
 * onActivityResult takes the chosen file and hands it to uploadHeadImage. On success that request
 * calls changeAvatar. One progress dialog spans both network requests. Each subscription goes to
 * addDisposable, so both requests are tied to the screen's disposables.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import app.net.RetrofitManager;
import app.net.RxSchedulers;

import cn.com.bjnews.hengshui.R;

import com.bumptech.glide.request.RequestOptions;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.api.UploadApi;
import com.garlenia.bjnews.model.bean.Response;
import com.garlenia.bjnews.model.bean.UploadBean;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.utils.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrovan.library.utils.CacheHelper;

import io.reactivex.disposables.Disposable;

import lib.common.core.image.ImageLoader;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料：the logged-in user's avatar and nickname. Tapping the avatar picks a picture, uploads
 * it (uploadHead, upload_type "avatar") and makes it the avatar (changeAvatar with the upload's
 * path and file_token); the cached UserInfoBean then carries the new head_image and the screen
 * answers RESULT_OK, on which MineFragment (request 555) redraws from the cache.
 */
public class AlterHeadImageActivity extends BaseActivity {

    /**
     * Request code passed to forResult and checked in onActivityResult, which tells the picker's
     * answer apart from other results.
     */
    private static final int CHOOSE_HEAD_IMAGE = 1;

    private ImageView ivHeadImage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_head_image;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        ivHeadImage = findViewById(R.id.iv_headiamge);
        // With no cached user, the nickname and avatar keep their layout defaults, but tapping the
        // avatar still opens the picker.
        UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_nickname)).setText(bean.getNickname());
            showHeadImage(bean.getHead_image());
        }
        ivHeadImage.setOnClickListener(v -> {
            PictureSelectionModel model = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
            model.theme(R.style.picture_default_style);
            model.imageEngine(new GlideEngine());
            // maxSelectNum(1) together with single selection mode means the result list holds at
            // most one item, so only index 0 is read later.
            model.maxSelectNum(1);
            model.selectionMode(1);
            // Adds a camera entry to the gallery, so the user can take a new photo instead of
            // picking one.
            model.isCamera(true);
            model.forResult(CHOOSE_HEAD_IMAGE);
        });
    }

    private void showHeadImage(String url) {
        // The placeholder shows until the image loads, for example before any avatar has been
        // cached.
        ImageLoader.load(context, url, ivHeadImage, new RequestOptions().placeholder(R.mipmap.mine_notloggedin_icon));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an unrelated request code falls through, so nothing is uploaded.
        if (requestCode == CHOOSE_HEAD_IMAGE && resultCode == RESULT_OK) {
            List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
            if (media != null && !media.isEmpty()) {
                // The compressed file is used when its path is non-empty; otherwise the original
                // is used. For example, an empty compress path with path "/x/a.jpg" uploads
                // "/x/a.jpg".
                String path = TextUtils.isEmpty(media.get(0).getCompressPath()) ? media.get(0).getPath() : media.get(0).getCompressPath();
                uploadHeadImage(new File(path));
            }
        }
    }

    private void uploadHeadImage(File file) {
        // The dialog stays open until the upload fails or the changeAvatar request completes, so
        // the user cannot start a second upload mid-way.
        showProgressDialog();
        // The file goes in the form field "file" under its own name, and the upload type goes as a
        // separate text part with the value "avatar".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RetrofitManager.getInstance().createUploadService(UploadApi.class)
                .uploadHead(RequestBody.create(MediaType.parse("multipart/form-data"), "avatar"), part)
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<UploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UploadBean upload, String message) {
                        // The dialog is deliberately left open here, because the second request is
                        // still pending.
                        changeAvatar(upload);
                    }

                    @Override
                    public void onFailure(app.net.exception.ApiException e) {
                        // Only the upload failure closes the dialog from this observer; a
                        // successful upload leaves closing to changeAvatar.
                        dismissProgressDialog();
                    }
                });
    }

    private void changeAvatar(UploadBean upload) {
        // Sends the server's path and file_token from the upload result, not the local file.
        RetrofitManager.getInstance().createApiService(ApiStore.class)
                .changeAvatar(upload.getPath(), upload.getFile_token())
                .compose(RxSchedulers.ioToMainThread())
                .subscribe(new ResultObserver<Response>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        // Closing the dialog in onComplete rather than onSuccess runs it after the
                        // success handling has finished.
                        dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(Response response, String message) {
                        showToast("" + message);
                        // The cache is read again at this point, so any cache changes made since
                        // initData are kept when the bean is saved.
                        UserInfoBean bean = CacheHelper.getObject(UserInfoBean.class);
                        if (bean != null) {
                            // The cache and the ImageView get the upload's url, while the server
                            // was given its path.
                            bean.setHead_image(upload.getUrl());
                            CacheHelper.saveObject(bean);
                        }
                        showHeadImage(upload.getUrl());
                        // The screen stays open; RESULT_OK reaches the caller when the user
                        // leaves, and the caller then redraws from the updated cache.
                        setResult(RESULT_OK);
                    }
                });
    }
}
