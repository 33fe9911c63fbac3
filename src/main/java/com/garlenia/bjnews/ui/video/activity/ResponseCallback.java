/*
 * Result observer for a request whose reply needs no handling: onSuccess does nothing, and all
 * other callbacks are ResultObserver's own.
 */
package com.garlenia.bjnews.ui.video.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class ResponseCallback extends ResultObserver<Response> {

    ResponseCallback(VideoDetailActivity activity) {

    }

    @Override
    public void onSuccess(Response response, String msg) {
    }
}
