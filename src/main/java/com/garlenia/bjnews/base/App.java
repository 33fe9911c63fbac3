package com.garlenia.bjnews.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;

import lib.common.core.manager.ActivityManager;

/**
 * The application: opens the preference store that every screen reads, keeps the stack of live
 * activities for ActivityManager and counts the started ones to know whether the app is in the
 * background.
 */
public class App extends BaseApp {

    /**
     * Height of the navigation bar in pixels; 0 until MainActivity has measured it.
     */
    public static int NAVIGATION_BAR_HEIGHT = 0;

    private static App app;

    private int startedActivities = 0;

    public static App getApp() {
        return app;
    }

    /**
     * True when no activity of the app is started, i.e. the user has left the app.
     */
    public boolean isAppInBackground() {
        return startedActivities == 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        CacheHelper.init(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityManager.getInstance().removeActivity(activity);
            }
        });
    }
}
