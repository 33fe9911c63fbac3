/*
 * Finishes the share flow in AudioDetailActivity.share once the watermark request returns. A
 * success with a non-empty share_logo_url puts that URL into the activity's shareModel; an empty
 * result or a failure uses the original cover. Either way it opens the popup through the
 * activity's shareHelper. It works through the activity's package-visible fields and hands its
 * Disposable to activity.addDisposable.
 */
package com.garlenia.bjnews.audio;

import android.text.TextUtils;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.ShareWatermarkBean;

import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

class ShareWatermarkObserver extends ResultObserver<ShareWatermarkBean> {
    private final AudioDetailActivity activity;
    private final String cover;

    ShareWatermarkObserver(AudioDetailActivity audioDetailActivity, String cover) {
        this.activity = audioDetailActivity;
        this.cover = cover;
    }

    @Override
    public void onSuccess(ShareWatermarkBean watermarkBean, String msg) {
        if (watermarkBean != null && !TextUtils.isEmpty(watermarkBean.getShare_logo_url())) {
            activity.shareModel.setImage("" + watermarkBean.getShare_logo_url());
        } else {
            activity.shareModel.setImage(cover);
        }
        activity.shareHelper.show(activity.context, activity.shareModel);
    }

    @Override
    public void onComplete() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(ApiException e) {
        // This path closes the progress dialog itself before falling back to the plain cover, so
        // the dialog also closes when the request fails.
        activity.dismissProgressDialog();
        activity.shareModel.setImage(cover);
        activity.shareHelper.show(activity.context, activity.shareModel);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        activity.addDisposable(d);
    }
}
