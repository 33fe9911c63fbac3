package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.BaseObserver;
import com.garlenia.bjnews.model.bean.Response;

/**
 * Page-view share observer. The response is ignored and the activity argument is not kept.
 */
class PvObserver extends BaseObserver<Response> {

    PvObserver(SpecialDetailActivity activity) {
    }

    @Override
    public void onSuccess(Response bean, String msg) {

    }
}
