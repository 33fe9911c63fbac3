/*
 * Stands in for the JPush SDK's cn.jpush.android.api.JPushInterface. No push service runs here;
 * stopping and resuming push keep the app's stopped flag in its own preferences, as the SDK keeps
 * it across restarts.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static final String PREFS = "cn.jpush.android.prefs";
    private static final String STOPPED = "push_stopped";

    public static void stopPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(STOPPED, false).apply();
    }
}
