/*
 * Static helpers for files on Android. They pick cache and storage paths with fallbacks, test
 * existence, sum sizes recursively, write bytes or JPEG bitmaps, guess MIME types and build URIs
 * to share files. getFileSize and getDirectorySize call each other to walk a tree, skipping
 * entries that isSymbolicLink flags. saveBytesToFile and saveBitmap both call ensureDirectoryPath
 * first, and they report failure by returning null or false instead of throwing.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.norrovan.library.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.text.DecimalFormat;

/**
 * 文件操作工具类
 */
public class FileUtils {
    /**
     * 获取cache目录
     *
     * @param context
     * @return
     */
    public static String getCacheDirPath(Context context) {
        String path = "";
        // getExternalCacheDir returns null when shared storage is unavailable. The
        // NullPointerException that follows is caught here, and the internal cache directory is
        // used instead.
        try {
            File file = context.getExternalCacheDir();
            path = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            File file = context.getCacheDir();
            path = file.getAbsolutePath();
        }
        if (TextUtils.isEmpty(path)) {
            path = context.getCacheDir().getAbsolutePath();
        }
        return path;
    }

    /**
     * 获取原始存储保存路径
     *
     * @param context
     * @return
     */
    public static String getStoragePath(Context context) {
        String dirPath = "";
        try {
            // If this call throws, the app's internal files directory is used, and an empty result
            // falls back to the cache directory.
            dirPath = Environment.getExternalStorageDirectory().getPath();
        } catch (Exception e) {
            e.printStackTrace();
            File file = context.getFilesDir();
            dirPath = file.getPath();
        }
        if (TextUtils.isEmpty(dirPath)) {
            dirPath = context.getCacheDir().getPath();
        }
        return dirPath;
    }

    //文件存在判断
    public static boolean fileExists(String path) {
        boolean exist = false;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            exist = isExistingFile(file);
        }
        return exist;
    }

    /**
     * A missing path throws. A directory's size is the recursive sum of its children, skipping
     * symbolic links.
     */
    public static long getFileSize(File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException(file + " does not exist");
        }
        if (file.isDirectory()) {
            return getDirectorySize(file);
        }
        return file.length();
    }

    public static long getDirectorySize(File directory) {
        // For a path that does not exist, getDirectorySize creates the directory here and then
        // reports 0.
        ensureDirectory(directory);
        long size = 0L;
        File[] children = directory.listFiles();
        if (children == null) {
            return size;
        }
        for (File child : children) {
            try {
                if (!isSymbolicLink(child)) {
                    size += getFileSize(child);
                    // The total is a long. If it overflows to a negative value, the loop stops and
                    // that negative value is returned.
                    if (size < 0) {
                        break;
                    }
                }
            } catch (Exception e) {
                // A child that throws is printed and skipped, so it adds nothing to the total.
                e.printStackTrace();
            }
        }
        return size;
    }

    static boolean usesBackslashSeparator() {
        return (File.separatorChar == '\\');
    }

    /**
     * A null file throws inside the try and ends in the catch, so the result is false.
     */
    public static boolean isSymbolicLink(File file) {
        try {
            if (file == null) {
                throw new NullPointerException(
                        "File must not be null");
            }
            if (usesBackslashSeparator()) {
                return false;
            }
            // The parent is resolved canonically first, so only the last path element can make the
            // canonical and absolute forms differ. That difference marks the entry as a link.
            if (file.getParent() != null) {
                File canon = new File(file.getParentFile().getCanonicalFile(), file.getName());
                file = canon;
            }
            return !(file.getCanonicalFile().equals(file.getAbsoluteFile()));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 保存文件
     *
     * @param content
     */
    public static File saveBytesToFile(byte[] content, String filePath, String fileName) {
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            // Returns null when the directory can't be made or the write throws. Otherwise it
            // returns the file at filePath/fileName.
            boolean isEnsure = ensureDirectoryPath(filePath);
            if (!isEnsure) {
                return null;
            }
            file = new File(filePath + File.separator + fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(content);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(fos);
        }
        return file;
    }

    /**
     * Checks if a File Exists and is not a directory.
     *
     * @param target the file to test
     * @return <code>true</code> if it is an existing file
     */
    public static boolean isExistingFile(final File target) {
        if (target == null) {
            return false;
        }
        return (target.isFile() && target.exists());
    }


    /**
     * Retrieve the mime type for a file.
     *
     * @param filepath the path of the file
     * @return the mime type of the file
     */
    public static final String getMimeType(String filepath) {
        // Four sources are tried in order, each only while the result is still null:
        // probeContentType on API 26 and up, the extension lookup, sniffing the first bytes, and
        // decoding only image bounds. If all fail, the result is an empty string, never null.
        String mimeType = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            File file = new File(filepath);
            try {
                mimeType = Files.probeContentType(file.toPath());
            } catch (IOException ioException) {
                Log.e("wkhLog", "Get mime type failed!", ioException);
            }
        }
        if (mimeType == null) {
            // For a path such as /sdcard/a.png the extension is png, which the singleton maps to
            // image/png.
            String extension = MimeTypeMap.getFileExtensionFromUrl(filepath);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        if (mimeType == null) {
            // A buffered stream is used because guessContentTypeFromStream needs mark support to
            // read the header bytes and reset.
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(filepath))) {
                mimeType = URLConnection.guessContentTypeFromStream(bufferedInputStream);
            } catch (FileNotFoundException fnfe) {
                Log.e("wkhLog", "Get mime type failed!", fnfe);
            } catch (IOException ioe) {
                Log.e("wkhLog", "Get mime type failed!", ioe);
            }
        }
        if (mimeType == null) {
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the header without allocating pixels, and outMimeType
            // stays null for files that aren't images.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filepath, bitmapOptions);
            mimeType = bitmapOptions.outMimeType;
        }
        return mimeType == null ? "" : mimeType;
    }

    /**
     * 保存相关图片
     *
     * @param context   上下文环境
     * @param bitmap    图片
     * @param filePath  文件路径
     * @param fileName  文件名
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String filePath, String fileName) {
        //返回是否保存成功
        try {
            Logger.log("filePath--" + filePath);
            Logger.log("fileName--" + fileName);
            // Writes JPEG at quality 80 whatever fileName's extension is, then broadcasts a media
            // scan for the file. Returns false if the directory can't be made or any step throws.
            boolean isEnsure = ensureDirectoryPath(filePath);
            if (isEnsure) {
                File file = new File(filePath + File.separator + fileName);
                // Try-with-resources closes the stream before the scan broadcast, so the scanner
                // sees the complete file.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                }
                Logger.log("getAbsolutePath--" + file.getAbsolutePath());
                Logger.log("getPath--" + file.getPath());
                Uri uri = Uri.fromFile(file);
                // 通知媒体库扫描新保存的图片
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 确保文件夹已存在，如果文件夹不存在，执行文件夹创建
     *
     * @param directory
     * @return
     */
    public static boolean ensureDirectory(File directory) {
        // Returns true for any existing path, even a regular file. Otherwise mkdirs creates the
        // missing parents as well.
        if (directory.exists()) {
            return true;
        }
        return directory.mkdirs();
    }

    public static boolean ensureDirectoryPath(String path) {
        File directory = new File(path);
        return ensureDirectory(directory);
    }

    /**
     * Gets a content URI for a file.
     *
     * @param context the context
     * @param file    the file to get the path to
     * @return The content uri the requested file
     */
    public static Uri getFileUri(Context context, File file) {
        if ((context == null) || (file == null)) {
            throw new NullPointerException();
        }
        Uri uriForFile = null;
        // On API 24 and up the FileProvider authority is the package name plus .fileprovider.
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths. Older versions get a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else {
            uriForFile = Uri.fromFile(file);
        }
        return uriForFile;
    }

    /**
     * 将文件大小格式化输出 转B K M G
     *
     * @param size
     * @return
     */
    public static String formatFileSize(long size) {
        // Uses binary units with two decimals, and each branch's value is at least 1. For example
        // 512 gives 512.00B, 1536 gives 1.50KB and 1048576 gives 1.00MB.
        if (size == 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            return df.format((double) size / 1048576) + "MB";
        } else {
            return df.format((double) size / 1073741824) + "GB";
        }
    }
}
