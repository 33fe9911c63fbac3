/*
 * Caches screen, status-bar, navigation-bar and derived layout heights in static fields, computing
 * each one lazily on first request. A value of 0 means not yet known. A getter that finds no top
 * activity leaves the value at 0 and tries again on the next call. The setters overwrite a cached
 * value, and setting 0 forces the next getter to recompute it.
 */
package com.norrovan.library.utils;

import android.app.Activity;

import com.norrovan.library.base.BaseApp;

import lib.common.core.manager.ActivityManager;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 尺寸工具类
 */
public class DimensionCache {
    private static int statusBarHeight;

    private static int navigationBarHeight;

    private static int screenHeight;

    private static int contentHeight;

    private static int reserveHeight;

    public static int getNavigationBarHeight() {
        if (navigationBarHeight == 0) {
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity != null) {
                navigationBarHeight = ImmersionBar.getNavigationBarHeight(topActivity);
            }
        }
        return navigationBarHeight;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            screenHeight = com.garlenia.bjnews.utils.ScreenUtils.getScreenHeight(BaseApp.getInstance());
        }
        return screenHeight;
    }


    public static int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity != null) {
                statusBarHeight = ImmersionBar.getStatusBarHeight(topActivity);
            }
        }
        return statusBarHeight;
    }

    //获取内容页的高度,减去状态栏及预留高度
    public static int getContentHeight() {
        if (contentHeight == 0) {
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity != null) {
                if (NotchUtils.hasNotch(topActivity)) {
                    // On notched screens this subtracts the status bar and a 220dp reserve. For
                    // example, a 2340px screen at density 3 with a 90px status bar gives 2340 -
                    // 660 - 90 = 1590.
                    contentHeight = getScreenHeight() - DensityUtils.dp2px(BaseApp.getInstance(), 220.0F) - getStatusBarHeight();
                    // For this one model string the status bar is not subtracted, so the result
                    // equals the no-notch case.
                    if("CLT-AL01".equals(DeviceUtils.getModel())){
                        contentHeight = getScreenHeight() - DensityUtils.dp2px(BaseApp.getInstance(), 220.0F) ;

                    }
                } else {
                    contentHeight = getScreenHeight() - DensityUtils.dp2px(BaseApp.getInstance(), 220.0F);
                }
            }
        }
        return contentHeight;
    }

    //屏幕高度减去状态栏及预留高度
    public static int getReserveHeight() {
        if (reserveHeight == 0) {
            // Unlike getContentHeight, this does not need a top activity. If the status bar height
            // is still 0 here, nothing is subtracted for it and the result is cached anyway. With
            // the numbers above and 240dp = 720px, 2340 - 90 - 720 = 1530.
            reserveHeight = getScreenHeight() - getStatusBarHeight() - DensityUtils.dp2px(BaseApp.getInstance(), 240.0F);
        }
        return reserveHeight;
    }

    public static void setReserveHeight(int reserveHeight1) {
        reserveHeight = reserveHeight1;
    }

    public static void setScreenHeight(int screenHeight1) {
        screenHeight = screenHeight1;
    }

    public static void setContentHeight(int contentHeight1) {
        contentHeight = contentHeight1;
    }

    public static void setNavigationBarHeight(int navigationBarHeight1) {
        navigationBarHeight = navigationBarHeight1;
    }

    public static void setStatusBarHeight(int statusBarHeight1) {
        statusBarHeight = statusBarHeight1;
    }

    public static void setHeightPlaceholder(int reserveHeight1) {
    }
}
