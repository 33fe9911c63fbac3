/*
 * Observer for the share page-view request sent from the special detail screen; a successful
 * response triggers no action.
 */
package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class PvObserver extends ResultObserver<Response> {

    PvObserver(SpecialDetailActivity activity) {
    }

    @Override
    public void onSuccess(Response bean, String msg) {

    }
}
