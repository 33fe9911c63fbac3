/*
 * Starts X5 web-core initialization early through QbSdk, then stops itself once the SDK reports
 * through the shared callback that the core or the view init has finished. onCreate first promotes
 * the service to the foreground on API 26 and later. It then starts initialization, and makes a
 * second preload call only if the core is not yet inited.
 */
package com.garlenia.bjnews.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.norrovan.library.base.BaseApp;
import com.norrovan.library.utils.Logger;
import com.tencent.smtt.sdk.QbSdk;

/**
 * 预加载X5内核前台服务
 * */
public class AdvanceLoadX5Service extends Service {


    /**
     * Both preload calls share this callback, so whichever finish callback fires first calls
     * stopSelf() without waiting for the other.
     */
    QbSdk.PreInitCallback getPreInitCallback=new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean b) {
            Logger.logPair("0912"," onViewInitFinished is "+b);
            stopSelf();
        }

        @Override
        public void onCoreInitFinished() {
            stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager nm = (NotificationManager) BaseApp.getInstance().getSystemService(NOTIFICATION_SERVICE);
        // On API 26 and later the channel has to exist before a notification built for it can be
        // shown by startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("123", "晨光资讯", NotificationManager.IMPORTANCE_HIGH);
            nm.createNotificationChannel(channel);
            Notification notification = (new Notification.Builder(getApplicationContext(), "123")).build();
            startForeground(1, notification);
        }
        preloadX5();
        preloadX5IfNeeded();
    }

    private void preloadX5() {
        QbSdk.initX5Environment(getApplicationContext(), getPreInitCallback);
        Log.d("gggbbb", "预加载中...");
    }

    /**
     * The second preload call runs only when QbSdk.isTbsCoreInited() returns false.
     */
    private void preloadX5IfNeeded() {
        boolean isX5Core =QbSdk.isTbsCoreInited() ;
        if (!isX5Core) {
            Logger.logPair("haha", "预加载中...preinitX5WebCore");
            QbSdk.preInit(getApplicationContext(),getPreInitCallback);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
