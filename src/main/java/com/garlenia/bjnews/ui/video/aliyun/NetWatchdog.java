/*
 * Keeps the last known connection type in lastType and compares each broadcast against it. Only a
 * real change reaches the listeners: a loss goes to both listeners, a Wi-Fi/mobile swap goes to
 * the state listener, and any new connected type goes to the connection listener. start() seeds
 * the type and registers once, stop() unregisters once, and the static helpers work without
 * either.
 */
package com.garlenia.bjnews.ui.video.aliyun;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化监听: follows CONNECTIVITY_ACTION between start() and stop() and tells the listeners
 * when the connection moves between Wi-Fi, mobile data and none.
 */
public class NetWatchdog {

    private static final int NONE = 0;
    private static final int WIFI = 1;
    private static final int MOBILE = 2;

    private final Context context;
    private NetStateListener stateListener;
    private NetConnectionListener connectionListener;
    /**
     * Last type seen. It is seeded in start() and updated on every broadcast, even when no
     * listener is called.
     */
    private int lastType;
    /**
     * Guards against double registration and against unregistering a receiver that is not
     * registered, which Android answers with IllegalArgumentException.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The type is read again from ConnectivityManager instead of from the Intent extras,
            // so every broadcast is judged by the current state.
            onNetworkChanged(typeOf(NetWatchdog.this.context));
        }
    };

    public NetWatchdog(Context context) {
        // The application context is used when available, so the registered receiver does not hold
        // on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setStateListener(NetStateListener listener) {
        this.stateListener = listener;
    }

    public void setConnectionListener(NetConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void start() {
        // Seeding before registering means a broadcast that reports the type already known is
        // ignored.
        lastType = typeOf(context);
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    public void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    private void onNetworkChanged(int type) {
        int previous = lastType;
        // lastType is stored before the comparison, so the next broadcast is compared with this
        // one even when it returns early.
        lastType = type;
        if (type == previous) {
            return;
        }
        // A lost connection goes to both listeners and ends there; onConnectionChanged is not
        // called for NONE.
        if (type == NONE) {
            if (stateListener != null) {
                stateListener.onNetDisconnected();
            }
            if (connectionListener != null) {
                connectionListener.onConnectionLost();
            }
            return;
        }
        // Only direct swaps reach the state listener. NONE to WIFI calls neither of its methods,
        // but the connection listener still gets onConnectionChanged(false).
        if (stateListener != null) {
            if (previous == WIFI && type == MOBILE) {
                stateListener.onWifiTo4G();
            } else if (previous == MOBILE && type == WIFI) {
                stateListener.on4GToWifi();
            }
        }
        if (connectionListener != null) {
            connectionListener.onConnectionChanged(type == MOBILE);
        }
    }

    private static int typeOf(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, counts as MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    /**
     * Reads the current state directly, so it works whether or not start() has been called.
     */
    public static boolean isNetworkAvailable(Context context) {
        return typeOf(context) != NONE;
    }

    public static boolean isMobileConnected(Context context) {
        return typeOf(context) == MOBILE;
    }

    public interface NetStateListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface NetConnectionListener {
        void onConnectionLost();

        void onConnectionChanged(boolean mobileNet);
    }
}
