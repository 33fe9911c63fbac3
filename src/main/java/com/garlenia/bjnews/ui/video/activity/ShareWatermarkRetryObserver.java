/*
 * Fills the LiveDetailActivity's share image from the watermark response, then shows the share
 * panel through the activity's shareHelper. It uses share_logo_url when that is non-empty. It
 * falls back to defaultLogoUrl when the bean is null, the URL is empty or the request fails, so
 * each of those outcomes still shows the panel. Its disposable goes to the activity, and
 * completion dismisses the progress dialog.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.text.TextUtils;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.ShareWatermarkBean;

import app.net.exception.ApiException;

import io.reactivex.disposables.Disposable;

/**
 * 获取水印LOGO observer
 */
class ShareWatermarkRetryObserver extends ResultObserver<ShareWatermarkBean> {
    final LiveDetailActivity activity;
    final String defaultLogoUrl;

    ShareWatermarkRetryObserver(LiveDetailActivity activity, String defaultLogoUrl) {
        this.activity = activity;
        this.defaultLogoUrl = defaultLogoUrl;
    }

    @Override
    public void onSuccess(ShareWatermarkBean data, String msg) {
        if (data != null && !TextUtils.isEmpty(data.getShare_logo_url())) {
            // The URL is known to be non-empty here, so the appended "" changes nothing.
            activity.shareModel.setImage(data.getShare_logo_url() + "");
        } else {
            activity.shareModel.setImage(defaultLogoUrl);
        }

        activity.shareHelper.show(activity.context, activity.shareModel);
    }

    @Override
    public void onComplete() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onFailure(ApiException e) {
        activity.shareModel.setImage(defaultLogoUrl);
        activity.shareHelper.show(activity.context, activity.shareModel);
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        activity.addDisposable(d);
    }
}
