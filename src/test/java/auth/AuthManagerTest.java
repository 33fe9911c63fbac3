/*
 * Runs AuthManager.authorize against the local server, which refuses the activation download, and
 * checks the callback's first message and that no activation id is stored.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.AppTestSupport;

/**
 * A device without an activation asks the licence server; the server refuses, so authorize
 * reports failure and stores no activation.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void licenceRefusedWhenTheServerRefuses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Synchronized because the callback may run on a thread other than the test's.
        List<String> results = Collections.synchronizedList(new ArrayList<>());
        AuthManager auth = new AuthManager(context);
        auth.setCallback((status, msg) -> {
            results.add(status + " " + msg);
            return 0;
        });
        auth.authorize("app-1");
        assertTrue(AppTestSupport.await(() -> !results.isEmpty(), 10000));
        assertEquals("0 download activeID failed, check your appid, please", results.get(0));
        // Expected value and default are both "0", so this passes only if activeID is absent or
        // "0".
        assertEquals("0", context.getSharedPreferences("JDAIAuthSetting", Context.MODE_PRIVATE)
                .getString("activeID", "0"));
    }
}
