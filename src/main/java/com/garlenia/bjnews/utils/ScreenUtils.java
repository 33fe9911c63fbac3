/*
 * Reads display sizes and the status bar height. getScreenHeight and getScreenWidth cache the
 * first getMetrics values in static fields, so later calls return them even if the display
 * changes. getRealScreenHeight reads fresh metrics on each call. The half-screen tests compare a
 * touch x with the cached width.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norrovan.library.base.BaseApp;

import java.lang.reflect.Field;

/**
 * 屏幕工具类
 *
 */
public class ScreenUtils {
    private static int cachedHeight = 0;
    private static int cachedWidth = 0;

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        if (cachedHeight == 0) {
            // getMetrics reports the area available to the app, which can leave out system
            // decoration. getRealMetrics below includes it.
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            cachedHeight = outMetrics.heightPixels;
        }
        return cachedHeight;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获得屏幕宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        if (cachedWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            cachedWidth = outMetrics.widthPixels;
        }
        return cachedWidth;
    }

    /**
     * The screen width measured through the application.
     */
    public static int getScreenWidth() {
        // Uses the application instance as context and shares the same cached width.
        return getScreenWidth(BaseApp.getInstance());
    }


    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c;
        Object obj;
        Field field;
        int x, statusBarHeight = -1;
        try {
            // Looks up the status_bar_height resource id by reflection. If any step throws, the
            // result stays -1.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 获取手指按下值是否在屏幕的右半部分 true表示右半部分, false其他
     *
     * @param x
     * @return true表示右半部分 false 左半部分
     */
    public static boolean isInRightHalf(Context context, int x) {
        // A touch exactly at the midpoint, such as x 540 on a 1080-wide screen, is in neither
        // half.
        int screenWith = ScreenUtils.getScreenWidth(context);
        return x > (screenWith / 2);
    }

    public static boolean isInLeftHalf(Context context, int x) {
        int screenWith = ScreenUtils.getScreenWidth(context);
        return x < (screenWith / 2);
    }
}
