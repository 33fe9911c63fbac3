/*
 * Receives replies to the share-event request; its empty onSuccess and constructor leave a
 * successful reply without effect.
 */
package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class ShareObserver extends ResultObserver<Response> {

    ShareObserver(GraphArticleDetailActivity activity) {
    }

    @Override
    public void onSuccess(Response response, String desc) {

    }
}
