/*
 * Stands in for the national network identity authentication SDK's cn.wh.auth.WAuthService. The
 * authentication happens in the national identity app: without that app on the device (asked
 * from the PackageManager; under Robolectric absent unless a test installs the package) the
 * answer is "C0412002", app not installed. With it, the service opens the app with the request and
 * hands on the app's answer, which comes back as the broadcast ACTION_RESULT (extras resultCode,
 * resultDesc, idCardAuthData, certPwdData, extrasData).
 */
package cn.wh.auth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.ResultData;
import cn.wh.auth.bean.WParams;

public class WAuthService {

    /** The national network identity authentication app. */
    public static final String AUTH_APP_PACKAGE = "cn.cyberIdentity.certification";
    public static final String ACTION_RESULT = "cn.wh.auth.action.RESULT";
    static final String CODE_APP_NOT_INSTALLED = "C0412002";

    private final Activity activity;
    private final WParams params;

    public WAuthService(Activity activity, WParams params) {
        this.activity = activity;
        this.params = params;
    }

    public void getAuthResult(final OnCallBack callBack) {
        try {
            activity.getPackageManager().getPackageInfo(AUTH_APP_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callBack.onResult(new Result(CODE_APP_NOT_INSTALLED, "国家网络身份认证App未安装", null));
            return;
        }
        BroadcastReceiver answer = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                activity.unregisterReceiver(this);
                ResultData data = new ResultData(intent.getStringExtra("idCardAuthData"),
                        intent.getStringExtra("certPwdData"), intent.getStringExtra("extrasData"));
                callBack.onResult(new Result(intent.getStringExtra("resultCode"), intent.getStringExtra("resultDesc"), data));
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_RESULT);
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(answer, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(answer, filter);
        }
        Intent request = new Intent(Intent.ACTION_VIEW).setPackage(AUTH_APP_PACKAGE)
                .putExtra("orgID", params.getOrgID())
                .putExtra("appID", params.getAppID())
                .putExtra("bizSeq", params.getBizSeq())
                .putExtra("type", params.getType())
                .putExtra("packageName", activity.getPackageName());
        try {
            activity.startActivity(request);
        } catch (ActivityNotFoundException e) {
            activity.unregisterReceiver(answer);
            callBack.onResult(new Result(CODE_APP_NOT_INSTALLED, "国家网络身份认证App无法打开", null));
        }
    }
}
