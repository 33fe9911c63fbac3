package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

/**
 * Page-view count of a share started from the bottom share button of the news detail. The response
 * is ignored and the activity argument is not kept.
 */
class BottomSharePvObserver extends ResultObserver<Response> {

    BottomSharePvObserver(NewsDetailActivity activity) {
    }

    @Override
    public void onSuccess(Response bean, String msg) {

    }
}
