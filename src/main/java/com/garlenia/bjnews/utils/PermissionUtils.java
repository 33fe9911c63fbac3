/*
 * Returns true when the given permission is not currently granted to the app, using
 * ContextCompat.checkSelfPermission.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 判断是否被拒绝指定权限
 */
public class PermissionUtils {


    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
