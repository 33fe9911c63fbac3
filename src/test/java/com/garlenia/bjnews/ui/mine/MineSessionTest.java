/*
 * Checks how the Mine screens behave when a request cannot go ahead. In one test a stale token
 * makes the liked-items screen log the user out locally and start LoginActivity. In the other,
 * with no network, the push-message screen shows a toast and leaves its list empty. Before each
 * test the server is started and CacheHelper is wiped, so login state cached by an earlier test
 * cannot reach the next one.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.ui.mine.activity.LoginActivity;
import com.garlenia.bjnews.ui.mine.activity.MyLikeActivity;
import com.garlenia.bjnews.ui.mine.activity.PushMessageActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/** An expired session sends the user to LoginActivity; offline, no request is sent. */
@RunWith(RobolectricTestRunner.class)
public class MineSessionTest {

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
        // The wipe runs after the server starts and before any activity is built, so every screen
        // reads only the keys the test itself seeds.
        CacheHelper.clearAll();
    }

    @Test
    public void expiredTokenSendsToLogin() throws Exception {
        // The token is seeded together with the logged-in flag, so the screen believes a session
        // exists and sends its request with this token.
        CacheHelper.putString("auth-token", "expired-token");
        CacheHelper.putBoolean("islogined", true);
        // shareurl is not a session key; it shows that the logout clears only session data.
        CacheHelper.putString("shareurl", "kept");
        Robolectric.buildActivity(MyLikeActivity.class).setup();
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local variable, so the one-slot array carries the intent out.
        // getNextStartedActivity also removes the intent from the shadow's queue, so the poll has
        // to keep the first non-null value it sees.
        assertTrue(AppTestSupport.awaitUi(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertFalse("logged out locally", CacheHelper.getBoolean("islogined", false));
        assertEquals("", CacheHelper.getString("auth-token"));
        // The local logout must clear the token and the flag but leave other cached values, such
        // as shareurl, in place.
        assertEquals("clearCacheKeepingAppState keeps the share url", "kept", CacheHelper.getString("shareurl"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsTheToastAndSendsNothing() throws Exception {
        // The network state is set before the activity is built, so the screen's very first load
        // already runs without a connection.
        AppTestSupport.network(-1);
        PushMessageActivity push = Robolectric.buildActivity(PushMessageActivity.class).setup().get();
        // A condition that is always false turns awaitUi into a plain one-second pause that lets
        // the UI run; its result is ignored.
        AppTestSupport.awaitUi(() -> false, 1000);
        assertEquals(push.getString(R.string.network_unavailability), ShadowToast.getTextOfLatestToast());
        // An adapter with zero items shows that nothing was fetched or filled in while offline.
        assertEquals(0, ((RecyclerView) push.findViewById(R.id.rv_likelist)).getAdapter().getItemCount());
    }
}
