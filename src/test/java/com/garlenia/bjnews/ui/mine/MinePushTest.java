/*
 * Robolectric tests of how the app is entered from outside: a custom-scheme link resolved to
 * SplashActivity, JPush broadcasts for an opened notification, and the registration broadcast.
 * Setup starts the server, clears the cache, calls AppTestSupport.freshEventBus and grants the
 * storage permission. Each test follows the chain Splash → MainActivity → detail screen, taking
 * each started intent and building the next activity from it. The registration test checks the
 * effect on the server with a raw OkHttp request carrying a chosen Device-Token header.
 */
package com.garlenia.bjnews.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.SplashActivity;
import com.garlenia.bjnews.model.api.ApiStore;
import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.video.activity.LiveDetailActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.RetrofitManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.NewsServer;
import testsupport.AppTestSupport;

/** Deep links through SplashActivity, opening a push and push registration (JPushReceiver). */
@RunWith(RobolectricTestRunner.class)
public class MinePushTest {

    /**
     * Application context, used to send broadcasts and to read activities started from outside any
     * activity.
     */
    private Application app;

    @Before
    public void server() throws Exception {
        AppTestSupport.startServer();
        CacheHelper.clearAll();
        AppTestSupport.freshEventBus();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void webLinkOpensTheArticle() throws Exception {
        // A link with name=live and uuid=l1 must end in LiveDetailActivity with uuid l1.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hsrb://open?name=live&uuid=l1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest routes such browsable
        // links to SplashActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        // Gives the intent the resolved component, as the system would when starting it.
        link.setClassName(app, handler.activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        // The splash finishes at once and starts MainActivity, which in turn opens the detail
        // screen.
        assertTrue(splash.isFinishing());
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("l1", opened.getStringExtra("uuid"));
    }

    @Test
    public void linkWithOnlyAUuidOpensTheArticleOnce() throws Exception {
        // Without a name parameter, the uuid alone leads to NewsDetailActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hsrb://open?uuid=a1")).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent opened = AppTestSupport.nextScreen(home);
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a1", opened.getStringExtra("uuid"));
        // a later main screen (the app opened again from the launcher) does not open it again
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(AppTestSupport.nextScreen(again));
    }

    @Test
    public void openingAPushClosesTheSplashAndOpensTheArticle() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();

        // A push is opened while the splash is showing. Its JSON extra has type "5" and id "a2",
        // which must open NewsDetailActivity with uuid a2.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"5\",\"id\":\"a2\"}"));
        // The condition never holds; this only lets 200 ms pass for the broadcast to be handled.
        AppTestSupport.awaitUi(() -> false, 200);
        assertTrue("the splash gives way to the push", splash.isFinishing());
        // The start is read from the application's shadow rather than the splash's, since the
        // receiver runs outside the splash.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TOP must be set on the MainActivity intent.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a2", opened.getStringExtra("uuid"));
    }

    @Test
    public void emptyPushExtrasOpenNothing() throws Exception {
        // An empty JSON object in the extra must lead to no start at all.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{}"));
        AppTestSupport.awaitUi(() -> false, 200);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registrationIdIsSentAsTheDeviceToken() throws Exception {
        // nanoTime makes the registration id unique, so praises from earlier runs can't match it.
        String registration = "reg" + System.nanoTime();
        app.sendBroadcast(push("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", registration));
        AppTestSupport.awaitUi(() -> false, 200);
        // Praise "a4" through the app's client after registration. It must count for the
        // registered id and not for any other.
        assertEquals(1, RetrofitManager.getInstance().createApiService(ApiStore.class).detailPraise("1", "a4").blockingFirst().getRet());
        assertEquals("the praise counts for this device", "1", praisedBy(registration));
        assertEquals("0", praisedBy("other" + registration));
    }

    /**
     * Aims the broadcast at this app's package, with the package name also as its category.
     */
    private Intent push(String action) {
        return new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
    }

    /**
     * Fetches article a4's detail with the given Device-Token header and returns is_praise as a
     * string. try-with-resources closes the response.
     */
    private static String praisedBy(String device) throws Exception {
        Request request = new Request.Builder().url(NewsServer.apiUrl() + "news/manuscript_detail.php?uuid=a4")
                .header("Device-Token", device).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("is_praise").getAsString();
        }
    }
}
