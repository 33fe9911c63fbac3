/*
 * Static helpers that read device and package details from android.os.Build, Settings and
 * PackageManager.
 */
package com.norrovan.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

public class DeviceUtils {


    public static String getAndroidId(Context context) {
        String androidId="";
        // The ID is read only once the flag stored under this key in CacheHelper is true. Until
        // then, and also for a null context, the result is the empty string assigned above.
        boolean isPermitted = CacheHelper.getBoolean("SP_isSP_isAgreePrivacy", false);
        if(!isPermitted)return androidId;
        if(context != null) {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getModel(){

       return android.os.Build.MODEL;
    }

    public static boolean isOppo(){
        // Matches the brand case-insensitively and anywhere within the string.
        if(getBrand().toLowerCase().contains("oppo")){
            return true;
        }
        return false;
    }


    public static String getOsVersion(){
        String release = android.os.Build.VERSION.RELEASE;
        return release;
    }

    public static String getBrand(){
        return Build.BRAND;
    }
}
