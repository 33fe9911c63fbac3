package com.garlenia.bjnews.upload.oss;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs upload callbacks on the looper it is made with (the main looper). Messages 1 (progress)
 * and 2 (finished) carry a CallbackGroup as obj, whose runnables are run in order.
 */
public class UIDispatcher extends Handler {

    public UIDispatcher(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof Runnable) {
            ((Runnable) msg.obj).run();
        }
    }
}
