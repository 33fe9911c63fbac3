package com.garlenia.bjnews.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import com.norrovan.library.base.BaseApp;

import java.io.File;

public class ImageSaver {

    /**
     * Saves the bitmap as a JPEG in the pictures folder of the storage and tells the media
     * scanner, so it shows in the gallery. Returns the file's path, or "" when saving failed.
     */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        String dir = FileUtils.getStoragePath(BaseApp.getInstance()) + File.separator
                + Environment.DIRECTORY_PICTURES;
        String fileName = "share_" + System.currentTimeMillis() + ".jpg";
        if (FileUtils.saveBitmap(BaseApp.getInstance(), bitmap, dir, fileName)) {
            return dir + File.separator + fileName;
        }
        return "";
    }
}
