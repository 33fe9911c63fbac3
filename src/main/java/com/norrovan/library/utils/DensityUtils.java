package com.norrovan.library.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp to px conversion and the screen size, from the display metrics of the given context.
 */
public class DensityUtils {

    /**
     * The display density kept by init, used when a conversion gets no context.
     */
    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Rounded to the nearest pixel, e.g. 10 dp at density 3 gives 30 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context != null ? context.getResources().getDisplayMetrics().density : density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
