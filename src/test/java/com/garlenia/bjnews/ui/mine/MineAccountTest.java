/*
 * Robolectric tests that drive the account screens against the test news server. Each test starts
 * from a freshly started server and an emptied CacheHelper, puts a user in place through the
 * ApiStore client or AppTestSupport, then builds the screen under test. Fields are filled with
 * MineRegisterTest.set, and dialog buttons are found by label with MineProfileTest.click. Results
 * are checked on the screen (finishing, result code, toasts) and then by calling login on the API
 * directly. SMS codes are read back with NewsServer.lastSmsCode after the send button is tapped,
 * so the send must come before the code is typed.
 */
package com.garlenia.bjnews.ui.mine;

import static com.garlenia.bjnews.ui.mine.MineProfileTest.click;
import static com.garlenia.bjnews.ui.mine.MineRegisterTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.mine.activity.AlterpwdActivity;
import com.garlenia.bjnews.ui.mine.activity.BindPhoneActivity;
import com.garlenia.bjnews.ui.mine.activity.BindPwdActivity;
import com.garlenia.bjnews.ui.mine.activity.LogOutPhoneActivity;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.HashUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.RetrofitManager;
import cn.com.bjnews.hengshui.R;
import server.NewsServer;
import testsupport.AppTestSupport;

/** Bind a phone, change the password, cancel the account: screens opened with their extras. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    /**
     * Retrofit client for the test server, created in setup after startServer. It logs in directly
     * and checks afterwards what the screens changed.
     */
    private ApiStore api;

    /**
     * Runs before each test. Clearing the cache here keeps a login from one test from carrying
     * into the next.
     */
    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
        CacheHelper.clearAll();
        api = RetrofitManager.getInstance().createApiService(ApiStore.class);
    }

    /**
     * A user who arrived through a third-party login binds a phone. The server then asks for a
     * password on a second screen, and afterwards the same account logs in with that phone and
     * password.
     */
    @Test
    public void bindPhoneAfterWeChatLoginSetsAPassword() throws Exception {
        String phone = AppTestSupport.newPhone();
        // Prefixing the fresh phone with "wx-" gives a new third-party id on every run.
        UserInfoBean wechat = api.otherLogin("wx-" + phone, "token", "weixin", "2").blockingFirst().getData();
        // Stores this user as the logged-in one before the bind screen is built.
        AppTestSupport.keepLogin(wechat);

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        set(bind, R.id.et_phone, phone);
        bind.findViewById(R.id.cdb_send_verifycode).performClick();
        // The code exists on the server only once the send request has landed, so the test waits
        // up to 5 seconds before typing it.
        assertTrue(AppTestSupport.awaitUi(() -> NewsServer.lastSmsCode(phone) != null, 5000));
        set(bind, R.id.et_verifycode, NewsServer.lastSmsCode(phone));
        bind.findViewById(R.id.tv_next_step).performClick();
        // A one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue("ret 50 asks for a password", AppTestSupport.awaitUi(
                () -> (next[0] = shadowOf(bind).peekNextStartedActivity()) != null, 5000));
        assertEquals(BindPwdActivity.class.getName(), next[0].getComponent().getClassName());

        // Building the password screen from the exact intent the bind screen started passes on
        // whatever extras it carried.
        BindPwdActivity pwd = Robolectric.buildActivity(BindPwdActivity.class, next[0]).setup().get();
        set(pwd, R.id.et_login_pwd, "bound1");
        set(pwd, R.id.et_login_repwd, "bound1");
        pwd.findViewById(R.id.tv_finish).performClick();
        assertTrue(AppTestSupport.awaitUi(pwd::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        // Separately built activities don't exchange results on their own, so RESULT_OK is handed
        // back to the bind screen by hand. The bind screen must then close itself.
        shadowOf(bind).receiveResult(next[0], Activity.RESULT_OK, null);
        assertTrue(bind.isFinishing());

        // Binding keeps the third-party account: the cached user's uuid still matches the one from
        // otherLogin.
        assertEquals(wechat.getUser_uuid(), CacheHelper.getObject(UserInfoBean.class).getUser_uuid());
        // Passwords go to login as SHA-512 hashes. Logging in with the phone and "bound1" must
        // return that phone.
        assertEquals(phone, api.login(phone, HashUtils.sha512("bound1")).blockingFirst().getData().getMobile());
    }

    /**
     * The first attempt fails on a mismatched repeat shown as a toast. The second succeeds once
     * the repeat matches.
     */
    @Test
    public void changePassword() throws Exception {
        String phone = AppTestSupport.newPhone();
        AppTestSupport.keepLogin(AppTestSupport.register(phone, "first1"));
        AlterpwdActivity alter = Robolectric.buildActivity(AlterpwdActivity.class).setup().get();
        set(alter, R.id.et_login_oldpwd, "first1");
        set(alter, R.id.et_login_pwd, "second2");
        set(alter, R.id.et_login_repwd, "second");
        // The repeat "second" differs from the new "second2", so tapping finish shows
        // s_pwd_no_equal_repwd instead of calling the server.
        alter.findViewById(R.id.tv_finish).performClick();
        assertEquals(alter.getString(R.string.s_pwd_no_equal_repwd), ShadowToast.getTextOfLatestToast());
        // Runs what the first attempt left queued on the main looper before the corrected input is
        // tried.
        shadowOf(Looper.getMainLooper()).idle();

        set(alter, R.id.et_login_repwd, "second2");
        alter.findViewById(R.id.tv_finish).performClick();
        assertTrue(AppTestSupport.awaitUi(alter::isFinishing, 5000));
        // After the change, the old password yields ret 102 and the new one ret 1.
        assertEquals(102, api.login(phone, HashUtils.sha512("first1")).blockingFirst().getRet());
        assertEquals(1, api.login(phone, HashUtils.sha512("second2")).blockingFirst().getRet());
    }

    /**
     * The cancel screen is opened with the from, mobile and user_uuid extras. It demands a code
     * before going on, and after a confirm dialog the account no longer logs in.
     */
    @Test
    public void cancelAccountWithSmsCode() throws Exception {
        String phone = AppTestSupport.newPhone();
        UserInfoBean user = AppTestSupport.keepLogin(AppTestSupport.register(phone, "gone11"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LogOutPhoneActivity.class)
                .putExtra("from", "2").putExtra("mobile", phone).putExtra("user_uuid", user.getUser_uuid());
        LogOutPhoneActivity cancel = Robolectric.buildActivity(LogOutPhoneActivity.class, open).setup().get();
        // The mobile extra must appear in et_phone.
        assertEquals(phone, ((TextView) cancel.findViewById(R.id.et_phone)).getText().toString());

        cancel.findViewById(R.id.tv_next_step).performClick();
        // With the code still empty, next only shows the s_verifycode_no_empty toast.
        assertEquals(cancel.getString(R.string.s_verifycode_no_empty), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        cancel.findViewById(R.id.cdb_send_verifycode).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> NewsServer.lastSmsCode(phone) != null, 5000));
        set(cancel, R.id.et_verifycode, NewsServer.lastSmsCode(phone));
        cancel.findViewById(R.id.tv_next_step).performClick();
        // A valid code brings up a confirm dialog. Its button is found by label by searching the
        // dialog's decor view.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        click(confirm.getWindow().getDecorView(), "确认注销");
        assertTrue(AppTestSupport.awaitUi(cancel::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(cancel).getResultCode());
        // Logging in with the cancelled account's password now returns ret 501.
        assertEquals(501, api.login(phone, HashUtils.sha512("gone11")).blockingFirst().getRet());
    }

}
