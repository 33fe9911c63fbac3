/*
 * Holds the activity in a static weak reference, so getActivity works without an instance; each
 * new holder replaces the previous one, and the result is null before the first.
 */
package com.garlenia.bjnews.ui.video.aliyun.gesture;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity whose window the brightness gesture adjusts.
 */
public class GestureActivityHolder {

    private static WeakReference<Activity> activityRef;

    public GestureActivityHolder(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }
}
