package com.garlenia.bjnews.upload.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;

/**
 * Completion callback of an OSS upload. Subclasses do their work in onSuccess and onFailure,
 * which OSS calls on its own thread, and then call super, which posts message 2 so that the
 * runnables added through addCallback run on the dispatcher's thread.
 */
public class UICallback<T1 extends OSSRequest, T2 extends OSSResult> implements OSSCompletedCallback<T1, T2> {
    private CallbackGroup callback = new CallbackGroup();
    private UIDispatcher uiDispatcher;

    public UICallback(UIDispatcher handler) {
        this.uiDispatcher = handler;
    }

    public UICallback<T1, T2> addCallback(Runnable runnable) {
        callback.add(runnable);
        return this;
    }

    @Override
    public void onSuccess(T1 request, T2 result) {
        uiDispatcher.obtainMessage(2, callback).sendToTarget();
    }

    @Override
    public void onFailure(T1 request, ClientException clientException, ServiceException serviceException) {
        uiDispatcher.obtainMessage(2, callback).sendToTarget();
    }
}
