/*
 * Reads the system screen-brightness setting through the activity's content resolver and returns 0
 * if the read throws, for example when the setting is not found.
 */
package com.garlenia.bjnews.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;

/**
 * 获取当前屏幕亮度
 */
public class BrightnessUtils {
    public static int getScreenBrightness(Activity activity) {
        int value = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            value = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return value;
    }
}
