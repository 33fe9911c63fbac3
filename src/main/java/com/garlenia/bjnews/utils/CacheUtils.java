package com.garlenia.bjnews.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and clearing of the app's cache directories (internal and external): downloaded images and
 * other temporary files. Settings and saved data are not touched.
 */
public class CacheUtils {

    /**
     * Total size of both cache directories as text, e.g. "1.50MB" ("0B" when empty).
     */
    public static String getCacheSize(Context context) {
        long size = 0;
        for (File dir : getCacheDirs(context)) {
            size += FileUtils.getDirectorySize(dir);
        }
        return FileUtils.formatFileSize(size);
    }

    /**
     * Deletes everything inside both cache directories; the directories themselves stay.
     */
    public static void clearCache(Context context) {
        for (File dir : getCacheDirs(context)) {
            deleteChildren(dir);
        }
    }

    private static File[] getCacheDirs(Context context) {
        File external = context.getExternalCacheDir();
        if (external == null) {
            return new File[]{context.getCacheDir()};
        }
        return new File[]{context.getCacheDir(), external};
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Links are removed without following them, so nothing outside the cache is deleted.
            if (child.isDirectory() && !FileUtils.isSymbolicLink(child)) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
