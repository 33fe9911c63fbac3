/*
 * Robolectric tests of the real-identity form, opened for a freshly registered, logged-in user
 * after the server starts and the cache is cleared. The fill-in test first waits for the area list
 * to be cached. It then picks a sex on AlterSexActivity, which is started for a result and handed
 * back by hand, confirms the area picker, submits, and reads the saved profile back from the
 * server. The static click helper, which clicks a TextView with a given text anywhere in a view
 * tree, is shared with MineAccountTest.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlenia.bjnews.model.bean.UserInfoBean;
import com.garlenia.bjnews.ui.mine.activity.AlterSexActivity;
import com.garlenia.bjnews.ui.mine.activity.TrueIdentityInfoFillinActivity;
import com.google.gson.JsonObject;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/** The real-identity form with the sex screen and the area picker fed by getArea. */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    /**
     * User created in openForm. Its token is used to read the profile back from the server.
     */
    private UserInfoBean user;
    private TrueIdentityInfoFillinActivity form;

    @Before
    public void openForm() throws Exception {
        AppTestSupport.startServer();
        CacheHelper.clearAll();
        user = AppTestSupport.keepLogin(AppTestSupport.register(AppTestSupport.newPhone(), "pass12"));
        form = Robolectric.buildActivity(TrueIdentityInfoFillinActivity.class).setup().get();
    }

    @Test
    public void fillInSexAndAreaAndSubmit() throws Exception {
        // The area picker is fed from the "area_json" cache entry, so the test waits until getArea
        // has filled it.
        assertTrue("area list from getArea", AppTestSupport.awaitUi(() -> !CacheHelper.getString("area_json").isEmpty(), 5000));

        AppTestSupport.tap(form.findViewById(R.id.ly_sex));
        ShadowActivity.IntentForResult sexScreen = shadowOf(form).getNextStartedActivityForResult();
        // The form starts the sex screen for a result with request code 333.
        assertEquals(333, sexScreen.requestCode);
        AlterSexActivity sex = Robolectric.buildActivity(AlterSexActivity.class, sexScreen.intent).setup().get();
        sex.findViewById(R.id.tv_sex_woman).performClick();
        assertTrue(sex.isFinishing());
        // The result is returned by hand with the sex screen's own result code and no data. The
        // form must then show the chosen sex.
        shadowOf(form).receiveResult(sexScreen.intent, shadowOf(sex).getResultCode(), null);
        assertEquals("女", text(R.id.tv_sex));

        AppTestSupport.tap(form.findViewById(R.id.ly_area));
        // Confirming the picker without changing it accepts its first selection. That selection
        // must read as province, city and district joined together.
        assertTrue(click(form.findViewById(R.id.root_layout), "确定"));
        assertEquals("河北省衡水市桃城区", text(R.id.tv_area));

        AppTestSupport.tap(form.findViewById(R.id.tv_commit));
        assertTrue(AppTestSupport.awaitUi(form::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The server must hold sex "2" for the woman choice and the city as comma-separated
        // province, city, district. The cached user gets the same city.
        JsonObject info = AppTestSupport.serverGet(user.getToken(), "user/user_info.php").getAsJsonObject("data");
        assertEquals("2", info.get("sex").getAsString());
        assertEquals("河北省,衡水市,桃城区", info.get("city").getAsString());
        assertEquals("河北省,衡水市,桃城区", CacheHelper.getObject(UserInfoBean.class).getCity());
    }

    @Test
    public void nothingFilledInIsRefused() throws Exception {
        // With the name cleared and nothing else chosen, submit shows s_have_no_check_any_option.
        AppTestSupport.tap(form.findViewById(R.id.iv_clear_name));
        AppTestSupport.tap(form.findViewById(R.id.tv_commit));
        assertEquals(form.getString(R.string.s_have_no_check_any_option), ShadowToast.getTextOfLatestToast());
        // Lets 300 ms pass, so a late close of the form would be caught.
        AppTestSupport.awaitUi(() -> false, 300);
        assertTrue(!form.isFinishing());
    }

    private String text(int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search: the view itself is tested, then each child in order. A match returns its
     * performClick result; if that is false, the search goes on with later siblings. Returns false
     * when no TextView in the tree has exactly this text.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
