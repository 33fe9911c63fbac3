/*
 * Picks the image for a VideoDetailActivity share and then opens the share view. It works directly
 * on the activity's shareModel, articleStats, context and progress dialog. The logo URL from the
 * reply is used when present, and fallbackUrl is used otherwise. On failure the fallback is used
 * too, so the share view opens either way.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.text.TextUtils;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.ShareWatermarkBean;

import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

class WatermarkCallback extends ResultObserver<ShareWatermarkBean> {

    final VideoDetailActivity activity;
    final String fallbackUrl;

    WatermarkCallback(VideoDetailActivity activity, String fallbackUrl) {
        this.activity = activity;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onSuccess(ShareWatermarkBean watermarkBean, String msg) {
        // A null bean and an empty share_logo_url both select fallbackUrl.
        if (watermarkBean != null
                && !TextUtils.isEmpty(watermarkBean.getShare_logo_url())) {
            activity.shareModel.setImage("" + watermarkBean.getShare_logo_url());
        } else {
            activity.shareModel.setImage(fallbackUrl);
        }
        activity.articleStats.show(activity.context, activity.shareModel);
    }

    @Override
    public void onComplete() {
        // onSuccess leaves the progress dialog open, so it is closed here or in onFailure.
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(ApiException e) {
        activity.dismissProgressDialog();
        activity.shareModel.setImage(fallbackUrl);
        activity.articleStats.show(activity.context, activity.shareModel);

    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Registers the subscription with the activity alongside its other disposables, after
        // ResultObserver's own handling.
        super.onSubscribe(disposable);
        activity.addDisposable(disposable);
    }
}
