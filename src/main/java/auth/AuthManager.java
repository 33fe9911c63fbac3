/*
 * Activates a device license and reports the outcome through AuthCallback. The constructor gathers
 * the package name and device ID, creates the activation and registration helpers, registers, then
 * sleeps. authorize does its work on a new thread. If an activeID is stored, it is checked
 * locally, and on failure the activation file is fetched again and the check repeated. Otherwise
 * an activeID is requested from licenseUrl through HttpClient, its activation file fetched and
 * checked, and the ID saved only on success. The callback must be set before authorize, since the
 * worker calls it directly.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.jdjr.activeCode.ActiveCodeManager;
import com.jdjr.register.RegisterManager;
import com.norrovan.library.utils.DeviceUtils;

import tts.synth.Logger;

import org.json.JSONObject;

public class AuthManager {
    private AuthCallback callback;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String packageName;
    private String deviceId;
    private RegisterManager registerManager;
    private ActiveCodeManager activeCodeManager;
    private HttpClient httpClient = new HttpClient();
    /**
     * Set by the asynchronous ActiveCodeCallback and read by the polling loops after each sleep;
     * it is reset to false before each retry batch.
     */
    private boolean activated = false;
    /**
     * Sent as "authType" in the license request; it is private with no setter, so it stays "0".
     */
    private String authType = "0";

    private String registerPayload = "Njc5NjIzMjFCNEYzMEMwRDZCQTcyNjkwMUEyRTAzMzk2N0UzRTkxMTg1MDE5Rjc0NTBDRTRENEQyMDgxNzAzQXxNSUlCSURBTkJna3Foa2lHOXcwQkFRRUZBQU9DQVEwQU1JSUJDQUtDQVFFQStwQ2tWejJSajBSaXdPQ1hxYkxSQkZGaFVFMEhrT0ZsN3U5UlJrZEhaL2dFMncwb3NlVGFHVi9Yc2V6TFRqSjh2dERaNktDeGtWeG9MM0UxK0ZvMlZkc1BHK2lkT0Rkd05tN3RUZXFsSmYxRnRMTHRxZEZuaFRpaWY5UjFxdk4wODFua040Z3hJZEJCbWVuL1FGVVhpUGNTV0kzdVhqeTMrbGV5OE03c3dqTjFQZ1ROeFhRakd4alJHVnEwWnp3anBCMGthbC9zYzE1bStBV1RJWk5FU0hNOTFtOXF0WnpId241SlZraGFTY0xVR2dQVmhPR21oM2V5K0wrTHhWR2tnV2dSUmU1UExXdWdxMUM2Y3M4ejRZa0dQRWtNSkVWdzVWRnpzUGRCNW85U3RrN1FTWmVUTWZQK3hjUkFmT2pxUVJQcStxb0pOcHVuVmRPRXNpcjJWUUlCQXc9PXxNSUlCTXpDQjdBWUhLb1pJemowQ0FUQ0I0QUlCQVRBc0JnY3Foa2pPUFFFQkFpRUEvLy8vL3YvLy8vLy8vLy8vLy8vLy8vLy8vLzhBQUFBQS8vLy8vLy8vLy84d1JBUWcvLy8vL3YvLy8vLy8vLy8vLy8vLy8vLy8vLzhBQUFBQS8vLy8vLy8vLy93RUlDanArcDZkbjE0MFRWcWVTODlsQ2Fmemw0bjFGYXVQa3QyOHZVRk5sQTZUQkVFRU1zU3VMQjhaZ1JsZm1RUkdham5KbEkvakM3L3laZ3ZoY1ZwRmlUTk1kTWU4TnphaTlQWjNuRm05enVOcmFTRlQwS21IZk1ZcVIwQUMzekxsSVRud29BSWhBUC8vLy83Ly8vLy8vLy8vLy8vLy8vOXlBOTlySWNZRksxTzc5QWs1MVVFakFnRUJBMElBQk00UnZ6WjZ3dDR1MlBKTGdpUFpkbytwZC9IZkhRUUdwdy9yY3NtNTdlazE0cHpKc3NjTFhOcmlnMFFtQ3lDck9JcGdqL3plLzlhUTZxZVdtUDBUZGxjPQ==";

    /**
     * The system property "app.license.url" overrides the default, and setLicenseUrl can replace
     * it later.
     */
    private String licenseUrl = System.getProperty("app.license.url", "http://license.example/auth/GetLicense");
    public AuthManager(Context context) {
        this.packageName = context.getPackageName();
        // 获取设备ID
        this.deviceId = DeviceUtils.getAndroidId(context);
        prefs = context.getSharedPreferences("JDAIAuthSetting", Context.MODE_PRIVATE);
        this.editor = prefs.edit();
        // 实例化激活工具类：
        activeCodeManager = new ActiveCodeManager(context);
        // 注册
        this.registerManager = new RegisterManager(context);
        Logger.info("TTSAuth", "Create: packageName=" + packageName + ", deviceID=" + deviceId);
        // Registration starts with the fixed payload, and the sleep that follows holds the
        // constructing thread for two seconds before the constructor returns.
        this.registerManager.userRegister(this.registerPayload);
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
            Logger.info("TTSAuth", e.toString());
        }
    }
    public void setLicenseUrl(String url) {
        this.licenseUrl = url;
        // Also sets the URL on httpClient directly, though authorize reapplies licenseUrl before
        // posting anyway.
        this.httpClient.setUrl(this.licenseUrl);
    }
    public interface AuthCallback {
        /**
         * authorize passes status 1 on success and 0 on failure, with errorMsg naming the failing
         * stage.
         */
        int onResult(int status, String errorMsg);
    };
    public void setCallback(AuthCallback callback) {
        this.callback  = callback;
    }
    /**
     * 认证
     */
    public boolean authorize(final String appId) {
        new Thread(){
            @Override
            public void run() {
                Logger.info("TTSAuth", "start auth");
                // 1. 本地认证
                String activeID = prefs.getString("activeID", "0");
                Logger.info("TTSAuth", "sharedPreferences get activeID=" + activeID);
                if (!activeID.equals("0")) {
                    Logger.info("TTSAuth", "local auth[1]:activeID=" + activeID);
                    // 0 means the stored activation is valid; in that case this branch ends
                    // without calling the callback at all.
                    int ret = activeCodeManager.CheckActiveCode(activeID);
                    if (ret == 0) {
                        Logger.info("TTSAuth", "离线激活成功");
                    } else {
                        Logger.info("TTSAuth", "离线激活失败:appID=" + appId +", packageName=" + packageName + ", deviceID=" + deviceId);
                    }
                    if (ret != 0) {
                        // 2. 如果出错需要重新使用离线授权包重新激活
                        Logger.info("TTSAuth", "getActiveFile");
                        activated = false;
                        // Up to five attempts, each waiting 3 s for the asynchronous result, so
                        // this takes at most about 15 s; it breaks as soon as the callback sets
                        // activated.
                        for (int i = 0; i < 5; i++) {
                            activeCodeManager.getActiveFile(activeID, new ActiveCodeManager.ActiveCodeCallback() {
                                @Override
                                public void onGetActiveFile(int errorCode, String errorMsg) {
                                    if (errorCode == 0) {
                                        activated = true;
                                    } else {
                                        Logger.info("TTSAuth", "activated fail=" + errorCode);
                                    }
                                }
                            });
                            // 校验调用后，结果会有异步回调通知
                            try {
                                Thread.sleep(3000);
                            } catch (Exception e) {
                                Logger.info("TTSAuth", e.toString());
                            }
                            if (activated) {
                                break;
                            }
                        }
                        // 3. 如果5次认证都失败则认为激活失败
                        if (!activated) {
                            // After five failed fetches the thread ends here without invoking the
                            // callback.
                            return;
                        }
                        Logger.info("TTSAuth", "local auth[2]:activeID=" + activeID);
                        // 4. 第二次设备认证
                        ret = activeCodeManager.CheckActiveCode(activeID);
                        if (ret == 0) {
                            Logger.info("TTSAuth", "离线激活2成功");
                            callback.onResult(1, "auth  success");
                        } else {
                            callback.onResult(0, "auth[2] failed, check your wifi, please");
                            Logger.info("TTSAuth", "离线激活2失败:appID=" + appId +", packageName=" + packageName + ", deviceID=" + deviceId + "ret=" + ret);
                        }
                    }
                } else {
                    // 5. 缺少Acctiveid 到服务器申请激活文件
                    Logger.info("TTSAuth", "download activeID");
                    // 6. 解析出activeID
                    try {
                        // Reapplies licenseUrl so that the value held in the field at this moment
                        // is the one posted to.
                        httpClient.setUrl(licenseUrl);
                        JSONObject parameter = new JSONObject();
                        parameter.put("appID", appId); //sdk appID
                        parameter.put("packageName", packageName);//包名
                        parameter.put("devID", deviceId); //设备唯一标识符
                        parameter.put("authType", authType);
                        // 7. 发送激活认证请求
                        String str = httpClient.post(parameter.toString());
                        if(str == null) {
                            Logger.error("TTSAuth", "recv err");
                            callback.onResult(0, "download activeID failed, check your wifi, please");
                            return;
                        }
                        // Strips a leading byte order mark, which JSONObject would otherwise
                        // reject as invalid text.
                        if (str.startsWith("\uFEFF")) {
                            str = str.substring(1);
                        }
                        Logger.info("TTSAuth", "recv str1=" + str);
                        JSONObject msg = new JSONObject(str);
                        // 8. 检查激活认证请求返回内容是否合法
                        if (!msg.getBoolean("status")) {
                            Logger.error("TTSAuth", "recv status err");
                            callback.onResult(0, "download activeID failed, check your appid, please");
                            return;
                        } else {
                            // The value is discarded, but getString still throws if "msg" is
                            // absent, so a successful reply must contain it.
                            msg.getString("msg");
                            JSONObject devLicense = msg.getJSONObject("devLicense");
                            // The activeID is read from a reply shaped like
                            // {"status":true,"msg":"...","devLicense":{"licenseInfo":"..."}}.
                            activeID = devLicense.getString("licenseInfo");
                            Logger.info("TTSAuth", "recv activeID=" + activeID);
                        }
                        // 9. 获得激活文件
                        activated = false;
                        for (int i = 0; i < 5; i++) {
                            activeCodeManager.getActiveFile(activeID, new ActiveCodeManager.ActiveCodeCallback() {
                                @Override
                                public void onGetActiveFile(int errorCode, String errorMsg) {
                                    if (errorCode == 0) {
                                        activated = true;
                                    } else {
                                        Logger.info("TTSAuth", "activated fail=" + errorCode);
                                    }
                                }
                            });
                            try {
                                Thread.sleep(3000);
                            } catch (Exception e) {
                                Logger.info("TTSAuth", e.toString());
                            }
                            if (activated) {
                                break;
                            }
                        }
                        // 10. 如果5次获取激活文件失败，则认为激活失败
                        if (!activated) {
                            return;
                        }
                        Logger.info("TTSAuth", "local auth[3]:activeID=" + activeID);
                        // 11. 本地认证
                        int ret = activeCodeManager.CheckActiveCode(activeID);
                        if (ret == 0) {
                            Logger.info("TTSAuth", "离线激活3成功");
                            callback.onResult(1, "Online auth[3] sucess");
                            // The ID is persisted only after a passing check, so the next
                            // authorize takes the local branch. On failure nothing is stored and
                            // the online request runs again next time.
                            editor.putString("activeID", activeID);
                            editor.commit();
                        } else {
                            callback.onResult(0, "Online auth[3] failed, check your wifi, please");
                            Logger.info("TTSAuth", "离线激活3失败:appID=" + appId +", packageName=" + packageName + ", deviceID=" + deviceId + "ret=" + ret);
                        }
                    } catch (Exception e) {
                        Logger.error("TTSAuth", e.toString());
                        callback.onResult(0, "http Exception=" + e.toString());
                    }
                }
            }
        }.start();
        // Returns false at once in every case; the real result arrives only through the callback,
        // on the worker thread.
        return false;
    }
}
