/*
 * Observer for fire-and-forget page-view calls: its success handler ignores the response, and its
 * constructor does not keep the activity it is given.
 */
package com.garlenia.bjnews.ui.xjh.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class PvObserver extends ResultObserver<Response> {
    PvObserver(XjhTopicDetailActivity xjhTopicDetailActivity) {
        super();
    }

    @Override
    public void onSuccess(Response response, String msg) {

    }
}
