/*
 * Downloads an APK from a URL passed in the intent into the cache directory and shows percent
 * progress in a notification. When the file's signing certificates match the installed app, it
 * hands the file to the package installer. onHandleIntent runs on the IntentService worker thread,
 * so every toast is posted to the main looper. It calls updateProgress during the copy and
 * hasSameSigner after it. The static isDownloading flag is set true for the transfer and cleared
 * in finally, whether the download succeeded or failed.
 */
package com.garlenia.bjnews.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadService extends IntentService {

    /**
     * Readable from any class; true only from just before the connection opens until the finally
     * block runs.
     */
    public static boolean isDownloading = false;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public DownloadService() {
        super("MorningLightDownloadService");
    }

    /**
     * Called only when the whole percent changes, so the notification is reposted at most about
     * once per percent rather than once per 24 KB chunk. Value runs 0 to 100 and is shown as
     * determinate progress under id 920626, replacing the previous notification with that id.
     */
    private void updateProgress(int value) {
        notificationBuilder.setContentText((CharSequence) getString(R.string.download_progress, value));
        notificationBuilder.setProgress(100, value, false);
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(920626, notificationBuilder.build());
    }

    /**
     * Compares the signers of the downloaded archive and the installed package as sets, so order
     * does not matter but the two sets must be equal. Missing package info, an empty signer array
     * or a failed lookup all yield false, which makes the caller delete the file.
     */
    private boolean hasSameSigner(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Everything below runs only while the builder is still null, which holds for the first
        // intent this service instance handles.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(DownloadService.this);
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("920626", "morninglight", NotificationManager.IMPORTANCE_LOW);
                notificationBuilder.setChannelId("920626");
                notificationManager.createNotificationChannel(notificationChannel);
            }

            String appName = getString(R.string.app_name);
            int icon = getApplicationInfo().icon;
            notificationBuilder.setContentTitle(appName);
            notificationBuilder.setSmallIcon(icon);

            // The extra's key is the class's full name; a null value makes new URL throw, which
            // lands in the catch and shows the error toast.
            final String downloadUrl = intent.getStringExtra("com.garlenia.bjnews.service.DownloadService");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showLongToastRes(R.string.s_downloading_please_wait);
                }
            });

            isDownloading = true;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url
                        .openConnection();
                conn.setRequestMethod("GET");
                conn.setDoOutput(false);
                conn.setConnectTimeout(10 * 1000);
                conn.setReadTimeout(10 * 1000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                // getContentLength returns -1 when the server sends no length, and the progress
                // math below treats that as unknown.
                long totalSize = conn.getContentLength();

                is = conn.getInputStream();
                File downloadFileDir = new File(CacheHelper.cacheDir);
                url.getPath();
                // The file name is fixed, so each download overwrites the previous APK.
                File downloadFile = new File(downloadFileDir, "morninglight.apk");
                fos = new FileOutputStream(downloadFile);

                long downloadedSize = 0L;
                int lastPercent = 0;
                byte[] buffer = new byte[24 * 1024];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    downloadedSize += bytesRead;
                    fos.write(buffer, 0, bytesRead);
                    // With a known size the percent is truncated, e.g. 3,000,000 of 12,000,000
                    // bytes gives 25; with an unknown size lastPercent is kept, so no update is
                    // posted.
                    int currentPercent = totalSize > 0 ? (int) (downloadedSize * 100 / totalSize) : lastPercent;
                    if (currentPercent != lastPercent) {
                        updateProgress(currentPercent);
                    }
                    lastPercent = currentPercent;
                }
                fos.flush();
                // The stream is closed and nulled before the delete so finally does not close it
                // again; the thrown IOException goes through the same error-toast path.
                if (!hasSameSigner(downloadFile)) {
                    fos.close();
                    fos = null;
                    downloadFile.delete();
                    throw new IOException("downloaded package signature does not match the installed app");
                }
                String[] args = {"chmod",
                        "el",
                        downloadFile.toString()};
                ProcessBuilder pBuilder = new ProcessBuilder(args);
                pBuilder.start();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToastRes(R.string.s_download_complete);
                    }
                });

                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On API 24 and later the installer is granted read access to the URI from
                // FileUtils.getFileUri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                installIntent.setDataAndType(FileUtils.getFileUri(BaseApp.getInstance(), downloadFile),
                        "application/vnd.android.package-archive");

                // The same install intent goes on the notification, so tapping it opens the
                // installer again after the direct startActivity.
                PendingIntent pendingIntent = PendingIntent
                        .getActivity(this, 0, installIntent, 0);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationManager.notify(920626, notificationBuilder.build());
                startActivity(installIntent);

            } catch (Exception e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToastRes(R.string.s_download_error_contact_customer_service);
                    }
                });

                Logger.log("download apk file error:" + e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared here so the flag resets after success, signer mismatch and any other
                // exception alike.
                isDownloading = false;
            }
        }
    }
}
