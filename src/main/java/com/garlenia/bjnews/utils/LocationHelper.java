package com.garlenia.bjnews.utils;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.norrovan.library.utils.Logger;

/**
 * 高德定位: starts Amap location with address lookup for a screen and hands every fix to the
 * listener. The caller keeps the returned client and stops it after the fix it wants.
 */
public class LocationHelper {

    private final Activity activity;

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the running client, or null when Amap refuses to create one.
     */
    public AMapLocationClient startLocation(AMapLocationListener listener) {
        AMapLocationClient client;
        try {
            client = new AMapLocationClient(activity.getApplicationContext());
        } catch (Exception e) {
            Logger.logPair("--AmapError--", "" + e);
            return null;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        client.setLocationOption(option);
        client.setLocationListener(listener);
        client.startLocation();
        return client;
    }
}
