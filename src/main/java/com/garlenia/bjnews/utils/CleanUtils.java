package com.garlenia.bjnews.utils;

/**
 * Cleanup when the main screen closes.
 */
public class CleanUtils {

    /**
     * Drops the cached corner tag drawables, which hold bitmaps made for the list rows.
     */
    public static void clear() {
        CornerTagDrawables.clearCache();
    }
}
