/*
 * Decides whether the device screen has a notch. hasNotch runs vendor-specific probes in a fixed
 * order: a system property, a reflectively loaded utility method, a package-manager feature, a
 * second reflective feature call, and finally a reflective feature field combined with the
 * platform's built-in cutout config. It returns true at the first positive result. If every probe
 * is negative, it falls back to a flag stored in CacheHelper, which only saveNotchFlag writes, so
 * that method must run earlier for the fallback to see it.
 */
package com.garlenia.bjnews.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DeviceUtils;
import com.norrovan.library.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public class NotchUtils {

    /**
     * 已适配刘海屏的手机
     */
static List<String> notchDevices = Arrays.asList("nubia Z18","ONEPLUS 6","ONEPLUS 6T","NOKIA X6","lenovo Z6 Pro","lenovo Z5s","lenovo Z5"
        ,"lenovo S5 Pro GT","motorola g7plus","motorola p30","motorola p30 note","HUAWEI P30","Mate 20","Mate 20 Pro");


    /**
     * 读取保存的刘海屏标记
     */
    public static boolean readNotchFlag() {
        // Returns false when saveNotchFlag has never stored the flag.
        return CacheHelper.getBoolean("hasNotch", false);
    }


    /**
     * 保存刘海屏信息
     */
    public static void saveNotchFlag() {
        String model = DeviceUtils.getModel();
        boolean isNotchDevice = false;
        for (int i = 0; i < notchDevices.size(); i++) {
            // The test is whether a listed name contains the current model as a substring. For
            // example, model "Mate 20" matches both "Mate 20" and "Mate 20 Pro".
            if (notchDevices.get(i).contains(model)) {
                isNotchDevice = true;
                break;
            }
        }
        // Only true is ever written. A device with no match leaves any value stored earlier in
        // place.
        if (isNotchDevice) {
            CacheHelper.putBoolean("hasNotch", true);
        }
    }

    /**
     * 判断是否为小米手机
     */
    public static boolean isXiaomiDevice() {
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * 获取system属性
     */
    public static int getSystemPropertyInt(String key, Activity mActivity) {
        // ret stays 0 unless the manufacturer check passes and the reflective call succeeds, and 0
        // makes hasNotch move on to its next probe.
        int ret = 0;
        // Build.MANUFACTURER must equal the checked string exactly, including case.
        if (isXiaomiDevice()) {
            try {
                Class<?> SystemProperties = mActivity.getClassLoader().loadClass("android.os.SystemProperties");
                Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
                // SystemProperties.getInt is static, so the receiver argument is ignored. 0 is
                // passed as the default for a missing key.
                ret = (int) getInt.invoke(SystemProperties, new String(key), new Integer(0));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        Logger.log("XIAOMI =" + ret);
        return ret;
    }

    /**
     * 判断是否为Oppo刘海屏幕
     */
    public static boolean hasOppoNotch(Context context) {
        // Asks the package manager for a vendor-defined system-feature name. This uses no
        // reflection, so there is no exception handling here.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 判断是否为魅族刘海屏幕
     */
    public static boolean hasMeizuNotch() {
        boolean hasCutout = false;
        try {
            // Reads a static boolean field reflectively, passing a null receiver. Any failure,
            // including an absent class, leaves false, and only the final result is logged.
            Class fringeFeature = Class.forName("flyme.config.FlymeFeature");
            Field declaredField = fringeFeature.getDeclaredField("IS_FRINGE_DEVICE");
            hasCutout = (boolean) declaredField.get(null);
        } catch (Exception e) {
        }
        Logger.log("MEIZU =" + hasCutout);
        return hasCutout;
    }


    /**
     * 判断是否有刘海屏
     * ro.miui.notch：MIUI有刘海屏的标志
     */
    public static boolean hasNotch(Activity activity) {
        //小米
        if (getSystemPropertyInt("ro.miui.notch", activity) == 1) {
            // A property value of exactly 1 counts as a notch. 0, which also stands for a failed
            // or skipped read, falls through to the next probe.
            return true;
        } else {
            //华为
            if (hasHuaweiNotch(activity)) {
                return true;
            } else {
                //oppo
                if (hasOppoNotch(activity)) {
                    return true;
                } else {
                    //vivo
                    if (hasVivoNotch(activity)) {
                        return true;
                    } else {
                        //魅族
                        if (hasMeizuNotch() && hasNotchCutoutConfig(activity)) {
                            // This probe alone needs two conditions: the vendor field must be true
                            // and the platform's built-in cutout config string must be non-empty.
                            return true;
                        } else {
                            // Reached only when every probe above is negative. The flag cached by
                            // saveNotchFlag decides the result.
                            return readNotchFlag();
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断是否为vivo刘海屏幕
     */
    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> FtFeature = loader.loadClass("android.util.FtFeature");
            Method getInt = FtFeature.getMethod("isFeatureSupport", int.class);
            // Calls the static isFeatureSupport with a fixed argument. Failures are logged by kind
            // and leave false, and the finally block logs the result in both outcomes.
            ret = (boolean) getInt.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Logger.log("hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.log("hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Logger.log("hasNotchAtVivo Exception");
        } finally {
            Logger.log("VIVO =" + ret);
        }
        return ret;
    }

    /**
     * 判断是否为华为刘海屏幕
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader loader = context.getClassLoader();
            Class<?> HwNotchSizeUtil = loader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getInt = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // Invokes a static hasNotchInScreen on a class loaded through the context's class
            // loader. Failures are logged by kind and leave ret false.
            ret = (boolean) getInt.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.log("hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.log("hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Logger.log("hasNotchAtHuawei Exception");
        } finally {
            Logger.log("HUAWEI =" + ret);
        }
        return ret;
    }

    /**
     * 获取当前手机是否配置有刘海
     * @return true，表示配置有刘海；否则，表示未配置。
     */
    public static boolean hasNotchCutoutConfig(Context ctx){
        boolean hasNotch = false;
        try {
            Resources res = ctx.getResources();
            // getIdentifier returns 0 when the framework resource is absent, which leaves spec
            // null and the result false. A resource that exists but is empty also counts as no
            // notch.
            int resId = res.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            if(resId > 0){
                spec = res.getString(resId);
            }
            return spec != null && !TextUtils.isEmpty(spec);

        } catch (Exception e) {
            hasNotch = false;
        }
        return hasNotch;
    }
}
