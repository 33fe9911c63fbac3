/*
 * Stands in for the Umeng share SDK's com.umeng.socialize.UMShareAPI. isInstall asks the device's
 * PackageManager for the platform's app (under Robolectric: false unless a test installs the
 * package). getPlatformInfo signs in through the installed app: the account is the device's
 * account on that platform (ids derived from the platform and the device's ANDROID_ID), the access
 * token is issued per authorization (a new one each time when the config asks for authorization
 * on every call) and onComplete gets them; without the app, onError.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Context context;
    private final Map<SHARE_MEDIA, String> tokens = new HashMap<>();
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform.getAppPackage() == null) {
            return true;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE,
                    new Throwable("the " + platform + " app is not installed"));
            return;
        }
        String token = tokens.get(platform);
        if (token == null || config.needAuthOnGetUserInfo) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(platform, token);
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String account = UUID.nameUUIDFromBytes((platform.getAppPackage() + "/" + androidId)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("uid", account);
        data.put("openid", UUID.nameUUIDFromBytes((platform + "/" + account).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", ""));
        data.put("unionid", account);
        data.put("accessToken", token);
        data.put("access_token", token);
        listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
    }

    /** Share and sign-in results are delivered directly, so no platform result waits here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
