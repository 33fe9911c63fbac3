/*
 * Robolectric tests of registration and password reset, both reached from a LoginActivity rebuilt
 * before each test after the server starts and the cache is cleared. Each flow sends an SMS code,
 * waits until NewsServer has recorded it for the phone, types it, and follows the started intents
 * from screen to screen. Each next activity is built from the intent the previous one started. The
 * static set helper is also imported by MineAccountTest.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.mine.activity.RegisterActivity;
import com.garlenia.bjnews.ui.mine.activity.ResetPwdActivity;
import com.garlenia.bjnews.ui.mine.activity.VerifyPhoneActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.bjnews.hengshui.R;
import server.NewsServer;
import testsupport.AppTestSupport;

/** Register with an SMS code and the forgotten password, both reached from LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineRegisterTest {

    /**
     * Fresh login screen per test; the reset flow comes back to it at the end.
     */
    private LoginActivity login;

    @Before
    public void openLogin() throws Exception {
        AppTestSupport.startServer();
        CacheHelper.clearAll();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String phone = AppTestSupport.newPhone();
        login.findViewById(R.id.tv_gotoregister).performClick();
        // Register is started for a result, so its intent is taken through
        // getNextStartedActivityForResult and reused later to return that result.
        Intent opened = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, opened).setup().get();

        set(register, R.id.et_phone, phone);
        register.findViewById(R.id.cdb_send_verifycode).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> NewsServer.lastSmsCode(phone) != null, 5000));
        set(register, R.id.et_login_pwd, "secret1");
        set(register, R.id.et_verifycode, NewsServer.lastSmsCode(phone));
        // As on login, the agreement must be ticked before registering.
        register.findViewById(R.id.ivCheck).performClick();
        register.findViewById(R.id.tv_register).performClick();
        assertTrue(AppTestSupport.awaitUi(register::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        // A successful registration also logs the user in: the cached mobile matches and
        // "islogined" is set.
        assertEquals(phone, CacheHelper.getObject(UserInfoBean.class).getMobile());
        assertTrue(CacheHelper.getBoolean("islogined", false));

        // Handing RESULT_OK back to the login screen by hand must close it too.
        shadowOf(login).receiveResult(opened, Activity.RESULT_OK, null);
        assertTrue("the login screen closes with the registration", login.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String phone = AppTestSupport.newPhone();
        // Built directly rather than from login, since only the refusal matters here.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        set(register, R.id.et_phone, phone);
        register.findViewById(R.id.cdb_send_verifycode).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> NewsServer.lastSmsCode(phone) != null, 5000));
        set(register, R.id.et_login_pwd, "secret1");
        String code = NewsServer.lastSmsCode(phone);
        set(register, R.id.et_verifycode, code.equals("0000") ? "1111" : "0000");
        register.findViewById(R.id.ivCheck).performClick();
        register.findViewById(R.id.tv_register).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> text(register, R.id.tv_verifycodetips).contains("验证码错误"), 5000));
        assertFalse(register.isFinishing());
        assertFalse(CacheHelper.getBoolean("islogined", false));
    }

    @Test
    public void forgottenPassword() throws Exception {
        String phone = AppTestSupport.newPhone();
        // The account is created with "oldpass" outside the UI.
        AppTestSupport.register(phone, "oldpass");
        login.findViewById(R.id.tv_forgetpwd).performClick();
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        set(verify, R.id.et_phone, phone);
        verify.findViewById(R.id.cdb_send_verifycode).performClick();
        assertTrue(AppTestSupport.awaitUi(() -> NewsServer.lastSmsCode(phone) != null, 5000));
        set(verify, R.id.et_verifycode, NewsServer.lastSmsCode(phone));
        verify.findViewById(R.id.tv_next_step).performClick();
        // Once the code is accepted, the verify screen closes and starts ResetPwdActivity with an
        // auth_sign extra.
        assertTrue(AppTestSupport.awaitUi(verify::isFinishing, 5000));

        Intent next = shadowOf(verify).getNextStartedActivity();
        assertNotNull(next.getStringExtra("auth_sign"));
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        set(reset, R.id.et_login_pwd, "newpass");
        set(reset, R.id.et_login_repwd, "newpas");
        reset.findViewById(R.id.tv_finish).performClick();
        // A mismatched repeat keeps the reset screen open; this is checked right after the tap,
        // without waiting.
        assertFalse("the two passwords differ", reset.isFinishing());
        // Runs work queued by the refused attempt before the corrected repeat is typed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        set(reset, R.id.et_login_repwd, "newpass");
        reset.findViewById(R.id.tv_finish).performClick();
        assertTrue(AppTestSupport.awaitUi(reset::isFinishing, 5000));

        set(login, R.id.et_phone, phone);
        set(login, R.id.et_login_pwd, "newpass");
        // The login screen from setup is still open, so the new password is tried there, with the
        // agreement ticked first.
        login.findViewById(R.id.ivCheck).performClick();
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(AppTestSupport.awaitUi(login::isFinishing, 5000));
        assertEquals(phone, CacheHelper.getObject(UserInfoBean.class).getMobile());
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not an EditText.
     */
    static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads a view's text as a String, as used for the error tips under fields.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
