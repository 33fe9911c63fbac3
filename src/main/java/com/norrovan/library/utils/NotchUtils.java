/*
 * Decides whether the device has a display notch by trying several vendor-specific probes in turn.
 * Most probes use reflection, so classes missing on other devices fail quietly. hasNotch returns
 * true at the first probe that succeeds, and the last fallback is a flag previously cached under
 * "hasNotch" in CacheHelper. Each probe yields false instead of throwing when its class, method,
 * field or resource is absent.
 */
package com.norrovan.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 刘海屏工具
 */
public class NotchUtils {

    static {
        Arrays.asList("nubia Z18", "ONEPLUS 6", "ONEPLUS 6T", "NOKIA X6",
                "lenovo Z6 Pro", "lenovo Z5s", "lenovo Z5", "lenovo S5 Pro GT",
                "motorola g7plus", "motorola p30", "motorola p30 note",
                "HUAWEI P30", "Mate 20", "Mate 20 Pro");
    }

    public static boolean hasNotch(Activity activity) {
        boolean hasNotch = false;
        // The property is read only when isXiaomi matches. Everywhere else getSystemPropertyInt
        // returns 0 and this branch is skipped.
        if (getSystemPropertyInt("ro.miui.notch", activity) == 1) {
            hasNotch = true;
        } else if (hasHuaweiNotch(activity)) {
            hasNotch = true;
        } else if (hasOppoNotch(activity)) {
            hasNotch = true;
        } else if (hasVivoNotch(activity)) {
            hasNotch = true;
        }
        else if (hasMeizuNotch() && hasCutoutResource(activity)) hasNotch = true;
        else if (hasSavedNotch()) hasNotch = true;
        return hasNotch;
    }


    public static boolean isXiaomi() {
        // Exact, case-sensitive comparison with Build.MANUFACTURER.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    /**
     * 反射读取系统属性（仅小米）
     */
    public static int getSystemPropertyInt(String key, Activity activity) {
        int ret = 0;
        if (isXiaomi()) {
            try {
                Class<?> SystemProperties = activity.getClassLoader().loadClass("android.os.SystemProperties");
                Method get = SystemProperties.getMethod("getInt", String.class, int.class);
                // Calls the hidden SystemProperties.getInt with 0 as its default, so an unset
                // property also yields 0. The method is static, so the Class object passed as
                // receiver is ignored.
                ret = (int) get.invoke(SystemProperties, new String(key), new Integer(0));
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
     * 华为刘海屏判断，反射调用 com.huawei.android.util.HwNotchSizeUtil 的 hasNotchInScreen
     */
    public static boolean hasHuaweiNotch(Context mContext) {
        boolean ret = false;
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logger.log("hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.log("hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Logger.log("hasNotchAtHuawei Exception");
        } finally {
            Logger.log("HUAWEI =" + ret);
            // Returning from finally discards any pending exception, including ones not caught
            // above, so the method always completes with the current value of ret.
            return ret;
        }
    }

    /**
     * OPPO刘海屏判断
     */
    public static boolean hasOppoNotch(Context mContext) {
        boolean ret = false;
        // Asks PackageManager whether the system declares this feature string, with no reflection
        // needed.
        ret = mContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        return ret;
    }

    /**
     * VIVO刘海屏判断，需要反射
     */
    public static boolean hasVivoNotch(Context mContext) {
        boolean ret = false;
        try {
            ClassLoader cl = mContext.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(FtFeature,32);
        } catch (ClassNotFoundException e) {
            Logger.log("hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Logger.log("hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Logger.log("hasNotchAtVivo Exception");
        }finally {
            Logger.log("VIVO =" + ret);
            // Same pattern as hasHuaweiNotch: a static reflective call whose failures leave ret
            // false, and finally returns it.
            return ret;
        }
    }

    /**
     * 魅族刘海屏判断
     */
    public static boolean hasMeizuNotch() {
        boolean ret = false;
        try {
            // get(null) reads the static IS_FRINGE_DEVICE field. Any exception, including a
            // missing class, leaves ret false.
            ret = (boolean) Class.forName("flyme.config.FlymeFeature")
                    .getDeclaredField("IS_FRINGE_DEVICE").get(null);
        } catch (Exception e) {
        }
        Logger.log("MEIZU =" + ret);
        return ret;
    }

    //读取缓存的刘海屏标记
    public static boolean hasSavedNotch() {
       return  CacheHelper.getBoolean("hasNotch", false);


    }

    /**
     * 有些刘海屏手机将刘海配置做到了系统资源文件内
     */
    public static boolean hasCutoutResource(Context mContext) {
        boolean isCutout = false;
        try {
            int resourceId = 0;
            /** 1、获取是否存在 NotchScreen的ResourceId*/
            Resources resources = mContext.getResources();
            // Looks up the framework string by name at runtime. getIdentifier returns 0 when the
            // name does not exist, and then the check is skipped.
            resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            if (resourceId > 0) {
                String spec = resources.getString(resourceId);
                /** 2、判断是否配置了刘海区域 */
                if (spec != null && !TextUtils.isEmpty(spec)) {
                    isCutout = true;
                }
            }
        } catch (Exception e) {
        }
        return isCutout;
    }
}
