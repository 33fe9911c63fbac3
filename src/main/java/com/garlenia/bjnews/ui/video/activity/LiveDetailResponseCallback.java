/*
 * Observer for a Response result that keeps nothing from the activity it receives and does nothing
 * on success.
 */
package com.garlenia.bjnews.ui.video.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class LiveDetailResponseCallback extends ResultObserver<Response> {

    LiveDetailResponseCallback(LiveDetailActivity activity) {
    }

    @Override
    public void onSuccess(Response data, String msg) {

    }

}
