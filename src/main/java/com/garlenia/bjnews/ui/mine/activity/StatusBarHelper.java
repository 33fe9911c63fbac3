package com.garlenia.bjnews.ui.mine.activity;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import lib.common.core.manager.ActivityManager;

/**
 * Status bar of the screen on top of the activity stack (the one whose initData is running).
 */
public class StatusBarHelper {

    /**
     * light: dark status bar icons on a light bar; otherwise light icons.
     */
    public static void setLightMode(boolean light) {
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            ImmersionBar.with(activity).statusBarDarkFont(light).init();
        }
    }

    /**
     * fullScreen hides the status and navigation bars; otherwise both are shown.
     */
    public static void setFullScreen(boolean fullScreen) {
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            ImmersionBar.with(activity).hideBar(fullScreen ? BarHide.FLAG_HIDE_BAR : BarHide.FLAG_SHOW_BAR).init();
        }
    }
}
