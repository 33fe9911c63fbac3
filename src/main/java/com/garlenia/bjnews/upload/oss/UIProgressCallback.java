package com.garlenia.bjnews.upload.oss;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

/**
 * Forwards OSS progress events to a dispatcher: each onProgress sends a message with what=1 that
 * carries the registered runnables, and the sizes are ignored.
 */
public class UIProgressCallback<T> implements OSSProgressCallback<T> {
    private CallbackGroup callback = new CallbackGroup();
    private UIDispatcher UIDispatcher;

    public UIProgressCallback(UIDispatcher handler) {
        this.UIDispatcher = handler;
    }

    /**
     * Returns this so that registrations can be chained.
     */
    public UIProgressCallback<T> addCallback(Runnable runnable) {
        callback.add(runnable);
        return this;
    }

    @Override
    public void onProgress(T t, long currentSize, long totalSize) {
        android.os.Message msg = UIDispatcher.obtainMessage(1, callback);
        msg.sendToTarget();
    }
}
