/*
 * Bridges page JavaScript to the app for the bridged WebView. Page scripts call its annotated
 * methods to get a device ID, the logged-in user's stored JSON, or the login status. Results go
 * back by posting javascript: URLs that call page functions, and the post runs them on the
 * WebView's own thread. When the user is not logged in, the login screen is started, with request
 * codes 533 or 534 when a result is expected. getUserInfo keeps the last task ID in method for
 * later lookup through getMethod.
 */
package com.garlenia.bjnews.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.DeviceUtils;
import com.norrovan.library.utils.ToastUtils;
import com.garlenia.bjnews.base.BaseActivity;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.Date;

public class WebApi {
    private  Context context;
    public  WebView webView;

    public WebApi(Context context,WebView webView){
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    private void test(){
        ToastUtils.showLongToast("nihao");
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void AppConfirm(){
        // The device ID is made only once, from the Android ID plus the current millisecond time,
        // and then cached. Later calls, and other bridge instances, reuse the stored value.
        String deviceID = CacheHelper.getString("deviceId");
        if(TextUtils.isEmpty(deviceID)){
            Date date = new Date();
            deviceID = DeviceUtils.getAndroidId(context)+Long.toString(date.getTime());
            CacheHelper.putString("deviceId",deviceID);
        }
        Log.e("tag","MyWebApi  ="+deviceID+",AndroidId ="+DeviceUtils.getAndroidId(context));
        String finalDeviceID = deviceID;
        webView.post(new Runnable() {
            public void run() {
                // Calls the page's didOpenInApp with a fixed '1', the app version name and the
                // device ID, each in single quotes.
                webView.loadUrl("javascript:didOpenInApp('1','"+ DeviceUtils.getVersionName(context)+"','"+ finalDeviceID +"')");
            }
        });

    }

    /**
     * Holds the taskId of the most recent getUserInfo call, including an empty or null one, for
     * whoever handles the login result.
     */
    private String method ="";
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public String getUserInfo(boolean forLogin,String taskId){
        String json ="";
        method = taskId;
        boolean isWebLogin = CacheHelper.getBoolean("islogined",false);
        Log.e("tag","method "+method);
        if(isWebLogin){
            // This returns synchronously to the calling script. In every other case the return
            // value is the empty string.
            return CacheHelper.getStoredJson(UserInfoBean.class);
        }else {
            if(forLogin){
                // A non-empty taskId starts login for a result under 533. Otherwise login is
                // started without a result, and nothing is sent back to the page.
                if(!TextUtils.isEmpty(taskId)){
                    launchActivityForResult(LoginActivity.class,533);
                }else {
                    startActivity(LoginActivity.class, null);
                }
            }
        }
        return  json;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void getUserInformation(){
        boolean isWebLogin = CacheHelper.getBoolean("islogined",false);
        Log.e("tag","MyWebApi  = getUserInformation");
        if(isWebLogin){
            String userInfo = CacheHelper.getStoredJson(UserInfoBean.class);
            webView.post(new Runnable() {
                public void run() {
                    // The stored JSON goes back through loginComplete as one single-quoted JS
                    // string argument.
                    webView.loadUrl("javascript:loginComplete('"+escapeJs(userInfo)+"')");
                }
            });
        }else {
            // No page callback fires here; the login result goes to the hosting activity under
            // request code 534.
            launchActivityForResult(LoginActivity.class,534);
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void getUserStatus(){
        boolean isWebLogin = CacheHelper.getBoolean("islogined",false);
        Log.e("tag","MyWebApi  = getUserStatus");
        if(isWebLogin){
            String userInfo = CacheHelper.getStoredJson(UserInfoBean.class);
            webView.post(new Runnable() {
                public void run() {
                    // The first argument is '1' for logged in; the logged-out branch sends '0'
                    // with an empty user string.
                    webView.loadUrl("javascript:userStatusResponse('1','"+escapeJs(userInfo)+"')");
                }
            });
        }else {
            webView.post(new Runnable() {
                public void run() {
                    webView.loadUrl("javascript:userStatusResponse('0','')");
                }
            });
        }
    }

    // 转义后才能放进单引号包裹的js字符串
    private static String escapeJs(String value) {
        if (value == null) {
            // A null value passes through, and string concatenation then writes the text null into
            // the script.
            return null;
        }
        // Backslashes are doubled first so the ones added before quotes are not doubled again. For
        // example, a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    public String getMethod(){
        return method;
    }

    protected void launchActivityForResult(Class<?> clx, int reqCode) {
        launchActivityForResult(clx, reqCode, null);
    }

    protected void launchActivityForResult(Class<?> clx, int reqCode, Bundle data) {
        Intent intent = new Intent(context, clx);
        if (data != null) {
            intent.putExtras(data);
        }
        // The activity is only started when the context is a BaseActivity; with any other context
        // the call does nothing. The result arrives in that activity's onActivityResult.
        if(context instanceof BaseActivity){
            ((BaseActivity)context).startActivityForResult(intent, reqCode);
        }

    }

    protected void startActivity(Class<?> cls, Bundle bundle){
        Intent intent = new Intent(context,cls);
        if (bundle != null)
            intent.putExtras(bundle);
        // Started through the stored context without extra flags and with no result expected.
        context.startActivity(intent);
    }
}
