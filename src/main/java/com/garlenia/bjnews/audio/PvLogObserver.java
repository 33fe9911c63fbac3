/*
 * Observes the share pv log request sent from AudioDetailActivity.share and does nothing with its
 * result or with the activity passed to it.
 */
package com.garlenia.bjnews.audio;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

/**
 * 发送pv打点
 */
class PvLogObserver extends ResultObserver<Response> {
    PvLogObserver(AudioDetailActivity audioDetailActivity) {

    }

    @Override
    public void onSuccess(Response data, String msg) {

    }
}
