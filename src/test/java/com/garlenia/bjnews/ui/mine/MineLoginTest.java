/*
 * Robolectric tests of LoginActivity, rebuilt before each test after the server starts and the
 * cache is cleared. Each test types credentials or taps a third-party button, and ticks ivCheck
 * before a login can go through. Success is read from the activity finishing, the cache keys
 * "islogined" and "auth-token", and the cached UserInfoBean. Third-party logins depend on a
 * package being present, which install simulates through the shadow package manager.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import cn.wh.auth.WAuthService;
import testsupport.AppTestSupport;

/** LoginActivity by phone and password, by WeChat/QQ/Weibo and by the national network ID. */
@RunWith(RobolectricTestRunner.class)
public class MineLoginTest {

    /**
     * Login screen built afresh for each test in openLogin.
     */
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        AppTestSupport.startServer();
        CacheHelper.clearAll();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        // No registration happens here, so this number and password must already be known to the
        // test server.
        type("13800000001", "123456");
        login.findViewById(R.id.ivCheck).performClick();
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(AppTestSupport.awaitUi(login::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(CacheHelper.getBoolean("islogined", false));
        assertNotNull(CacheHelper.getString("auth-token"));
        assertEquals("13800000001", CacheHelper.getObject(UserInfoBean.class).getMobile());
    }

    @Test
    public void loginRules() throws Exception {
        // Ten digits, one short of the eleven typed next, must leave tv_login disabled.
        type("1380000000", "123456");
        assertFalse("10 digits", login.findViewById(R.id.tv_login).isEnabled());
        type("13800000001", "123456");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());

        // The agreement is not ticked yet, so the tap shows s_agreement and logs nobody in.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.s_agreement), ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this only lets 1100 ms pass before checking that no login
        // happened.
        AppTestSupport.awaitUi(() -> false, 1100);
        assertFalse("no login without the agreement", CacheHelper.getBoolean("islogined", false));

        login.findViewById(R.id.ivCheck).performClick();
        // Wrong password for a known number: the error appears in tv_pwdtips and the screen stays
        // open.
        type("13800000001", "654321");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> text(R.id.tv_pwdtips).contains("密码错误"), 5000));
        assertFalse(login.isFinishing());
        assertFalse(CacheHelper.getBoolean("islogined", false));
    }

    @Test
    public void loginWithWeChatNeedsTheApp() throws Exception {
        login.findViewById(R.id.ivCheck).performClick();
        login.findViewById(R.id.iv_wechat_login).performClick();
        // Without the WeChat package, the button shows s_authorize_fail.
        assertEquals(login.getString(R.string.s_authorize_fail), ShadowToast.getTextOfLatestToast());

        install("com.tencent.mm");
        // Lets 1100 ms pass between the two taps; the condition is never true.
        AppTestSupport.awaitUi(() -> false, 1100);
        login.findViewById(R.id.iv_wechat_login).performClick();
        assertTrue(AppTestSupport.awaitUi(login::isFinishing, 5000));
        UserInfoBean user = CacheHelper.getObject(UserInfoBean.class);
        assertTrue(CacheHelper.getBoolean("islogined", false));
        assertNotNull(user.getUser_uuid());
        // The token cached under "auth-token" must be the one the cached user carries.
        assertEquals(user.getToken(), CacheHelper.getString("auth-token"));
    }

    @Test
    public void loginWithNationalNetworkId() throws Exception {
        login.findViewById(R.id.ivCheck).performClick();
        login.findViewById(R.id.iv_sfrz_login).performClick();
        // The missing identity app is reported by toast, which the test waits for rather than
        // checking at once.
        assertTrue(AppTestSupport.awaitUi(() -> "国家网络身份认证 App 尚未安装".equals(ShadowToast.getTextOfLatestToast()), 5000));

        install(WAuthService.AUTH_APP_PACKAGE);
        // Lets 3100 ms pass before the second tap on the identity button.
        AppTestSupport.awaitUi(() -> false, 3100);
        login.findViewById(R.id.iv_sfrz_login).performClick();
        Intent[] asked = new Intent[1];
        // The request sent to the identity app is captured through the array, so its bizSeq can be
        // echoed back in the broadcast reply.
        assertTrue(AppTestSupport.awaitUi(() -> (asked[0] = shadowOf(login).getNextStartedActivity()) != null, 5000));
        assertEquals(WAuthService.AUTH_APP_PACKAGE, asked[0].getPackage());
        // the identity app answers
        login.sendBroadcast(new Intent(WAuthService.ACTION_RESULT).putExtra("resultCode", "C0000000")
                .putExtra("resultDesc", "成功").putExtra("idCardAuthData", "card-" + asked[0].getStringExtra("bizSeq")));
        // After the broadcast reply, whose idCardAuthData embeds the request's bizSeq, the screen
        // must close with the user logged in.
        assertTrue(AppTestSupport.awaitUi(login::isFinishing, 5000));
        assertTrue(CacheHelper.getBoolean("islogined", false));
    }

    /**
     * Overwrites both fields on each call, so later calls replace earlier input.
     */
    private void type(String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
    }

    private String text(int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    /**
     * Only packageName is set, which is enough for the package manager to list pkg as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
