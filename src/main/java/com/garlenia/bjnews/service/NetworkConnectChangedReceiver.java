package com.garlenia.bjnews.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garlenia.bjnews.callback.IndexChangeCallback;

/**
 * Receives the connectivity and Wi-Fi broadcasts and reports the current network type to the
 * callback: 0 no network, 1 Wi-Fi, 2 mobile data. A type equal to the last one reported is not
 * reported again, since one change sends several broadcasts.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_MOBILE = 2;

    private IndexChangeCallback callback;

    private int lastType = -1;

    public NetworkConnectChangedReceiver(IndexChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int type = getNetworkType(context);
        if (type == lastType) {
            return;
        }
        lastType = type;
        if (callback != null) {
            callback.onIndexChanged(type);
        }
    }

    private static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
