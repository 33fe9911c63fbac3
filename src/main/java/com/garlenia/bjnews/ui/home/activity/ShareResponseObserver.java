/*
 * Observer for the share page-view request; its success handler is empty, so the response body is
 * ignored.
 */
package com.garlenia.bjnews.ui.home.activity;

import com.garlenia.bjnews.base.ResultObserver;
import com.garlenia.bjnews.model.bean.Response;

class ShareResponseObserver extends ResultObserver<Response> {
    @Override
    public void onSuccess(Response bean, String account) {
        // 仅上报分享统计，不处理返回结果
    }
}
