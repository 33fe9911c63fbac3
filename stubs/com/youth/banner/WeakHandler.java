// Stand-in for youth banner 1.4.x: WeakHandler, a main-thread Handler whose queue holds its runnables
// only weakly; the WeakHandler keeps them, so a posted task lives no longer than its owner.
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakHandler {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Runnable, WeakRunnable> mRunnables = new HashMap<>();

    private static final class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> mDelegate;

        WeakRunnable(Runnable delegate) {
            mDelegate = new WeakReference<>(delegate);
        }

        @Override
        public void run() {
            Runnable delegate = mDelegate.get();
            if (delegate != null) {
                delegate.run();
            }
        }
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        WeakRunnable weak = mRunnables.get(r);
        if (weak == null) {
            weak = new WeakRunnable(r);
            mRunnables.put(r, weak);
        }
        return mHandler.postDelayed(weak, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        WeakRunnable weak = mRunnables.remove(r);
        if (weak != null) {
            mHandler.removeCallbacks(weak);
        }
    }

    public final void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
        if (token == null) {
            mRunnables.clear();
        }
    }
}
