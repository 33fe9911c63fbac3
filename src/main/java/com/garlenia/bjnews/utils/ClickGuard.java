/*
 * Debounces taps through static timestamps. isRapidClick and wasRecentlyClicked share one 300 ms
 * window, while isRepeatTap keeps its own 800 ms window tied to the last tag.
 */
package com.garlenia.bjnews.utils;

public class ClickGuard {
    private static long lastClickTime = 0;
    private static long lastTapTime = 0;
    private static String lastTag = null;

    public static boolean isRapidClick() {
        long now = System.currentTimeMillis();
        boolean result = now - lastClickTime <= 300;
        // Only an accepted click moves the window. With clicks at 0, 200 and 400 ms, the click at
        // 200 is rapid and the one at 400 passes.
        if (!result )
        {
            lastClickTime = now;
        }
        return result;
    }

    public static boolean wasRecentlyClicked() {
        return (System.currentTimeMillis() - lastClickTime) <= 300;
    }

    public static boolean isRepeatTap(String tag)
    {
        long now = System.currentTimeMillis();
        boolean result = (now - lastTapTime) <= 800;
        lastTapTime = now;

        // A tag different from the last one never counts as a repeat. The tag must be non-null.
        if (!tag.equals(lastTag))
        {
            lastTag = tag;
            result = false;
        }

        return result;
    }
}
