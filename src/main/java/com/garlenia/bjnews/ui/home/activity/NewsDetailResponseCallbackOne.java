/*
 * A ResultObserver for Response results, built from a NewsDetailActivity, whose success callback
 * receives the result and a message.
 */
package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class NewsDetailResponseCallbackOne extends ResultObserver<Response> {
    NewsDetailResponseCallbackOne(NewsDetailActivity detailActivity) {
    }

    @Override
    public void onSuccess(Response result, String msg) {
    }

}
