/*
 * Answers connectivity questions from ConnectivityManager's active network, which is null when no
 * network is active.
 */
package com.norrovan.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Requires both an active network and a connected state.
        return info != null && info.isConnected();
    }


    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            // Only the active network's type is checked, so wifi counts here without any
            // isConnected test.
            return (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
        }

        return false;
    }
}
