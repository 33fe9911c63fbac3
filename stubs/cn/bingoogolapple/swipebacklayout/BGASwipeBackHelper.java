// Stand-in for BGA swipe-back 2.x: BGASwipeBackHelper, lets the user drag an activity's content to
// the right from the left edge. While dragging it reports the slide to the Delegate; on release past
// 30% of the width it calls onSwipeBackLayoutExecuted (the activity closes itself there),
// otherwise it puts the content back and calls onSwipeBackLayoutCancel. Nothing happens while
// disabled or while the Delegate doesn't support swipe-back.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public class BGASwipeBackHelper {
    private static final float EXECUTE_THRESHOLD = 0.3f;

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity mActivity;
    private final Delegate mDelegate;
    private boolean mSwipeBackEnable = true;
    private boolean mTracking;
    private boolean mDragging;
    private float mStartX;
    private float mSlideOffset;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        final Window window = activity.getWindow();
        final Window.Callback original = window.getCallback();
        // The stub catches touches by putting a proxy around the window's callback; the library
        // instead places its own swipe-back layout around the activity's content view.
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    if ("dispatchTouchEvent".equals(method.getName()) && onTouch((MotionEvent) args[0], original)) {
                        return true;
                    }
                    try {
                        return method.invoke(original, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }));
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
        return this;
    }

    private boolean onTouch(MotionEvent ev, Window.Callback original) {
        if (!mSwipeBackEnable || !mDelegate.isSupportSwipeBack()) {
            mTracking = false;
            mDragging = false;
            return false;
        }
        View content = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        float edge = 20 * mActivity.getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = ev.getX() <= edge;
                mDragging = false;
                mStartX = ev.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking || content == null || content.getWidth() == 0) {
                    return false;
                }
                float dx = ev.getX() - mStartX;
                if (!mDragging && dx > ViewConfiguration.get(mActivity).getScaledTouchSlop()) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    original.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mDragging) {
                    content.setTranslationX(Math.max(0, dx));
                    mSlideOffset = Math.max(0, dx) / content.getWidth();
                    mDelegate.onSwipeBackLayoutSlide(mSlideOffset);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mSlideOffset > EXECUTE_THRESHOLD) {
                    mDelegate.onSwipeBackLayoutExecuted();
                } else {
                    content.setTranslationX(0);
                    mDelegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return mDragging;
        }
    }
}
