package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.garlenia.bjnews.model.ResultModel;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.HashUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NewsServer;

/**
 * Jobs M5, M2 and M1 through the app's own RetrofitManager, ApiStore and HeaderInterceptor against
 * the news server stand-in: a code sent by SMS registers the phone, the password logs in, and the
 * token the interceptor reads from the cache (where LoginActivity keeps it) gets the user back.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginRoundTripTest {

    @BeforeClass
    public static void pointAppAtServer() throws Exception {
        NewsServer.start(0);
        System.setProperty("app.api.url", NewsServer.apiUrl());
        System.setProperty("app.upload.url", NewsServer.uploadUrl());
    }

    @Test
    public void registerLoginAndReadUserInfoWithToken() {
        CacheHelper.init(RuntimeEnvironment.getApplication());
        ApiStore api = RetrofitManager.getInstance().createApiService(ApiStore.class);
        String phone = "13912345678";
        String password = HashUtils.sha512("secret-1");

        assertEquals(1, api.sendMobileCode(phone, "login").blockingFirst().getRet());
        String code = NewsServer.lastSmsCode(phone);
        assertNotNull(code);
        assertEquals(1, api.mobileRegister(phone, password, code, "2").blockingFirst().getRet());
        assertNull("a code is used once", NewsServer.lastSmsCode(phone));

        assertEquals(102, api.login(phone, HashUtils.sha512("wrong")).blockingFirst().getRet());
        ResultModel<UserInfoBean> login = api.login(phone, password).blockingFirst();
        assertEquals(1, login.getRet());

        CacheHelper.putString2("auth-token", "expired");
        assertEquals(-1001, api.getUserInfo().blockingFirst().getRet());

        CacheHelper.putString2("auth-token", login.getData().getToken());
        ResultModel<UserInfoBean> info = api.getUserInfo().blockingFirst();
        assertEquals(1, info.getRet());
        assertEquals(phone, info.getData().getMobile());
        assertEquals(login.getData().getUser_uuid(), info.getData().getUser_uuid());
    }
}
