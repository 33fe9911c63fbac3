package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.NewsServer;

/**
 * Shared set-up for tests that run the app against the in-process server stand-in (stubs/server).
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the server stand-in (or keeps the one running) and points every address setting of
     * the app at it. Call it before the app's classes read them (RetrofitManager.getInstance(),
     * the TTS, licence and analytics clients).
     */
    public static String startServer() throws IOException {
        String origin = NewsServer.start(0);
        System.setProperty("app.api.url", NewsServer.apiUrl());
        System.setProperty("app.upload.url", NewsServer.uploadUrl());
        System.setProperty("app.upload.callback.url", NewsServer.uploadCallbackUrl());
        System.setProperty("app.license.url", NewsServer.licenseUrl());
        System.setProperty("app.analytics.url", NewsServer.analyticsUrl());
        System.setProperty("app.tts.url", NewsServer.ttsUrl());
        System.setProperty("amap.search.url", NewsServer.amapSearchUrl());
        return origin;
    }

    /**
     * Gives a media file of the server (path like "/media/v1.mp4") a duration, as the platform's
     * MediaMetadataRetriever would read it; the player stand-in plays it for that long.
     */
    public static void mediaDuration(String path, long durationMs) {
        ShadowMediaMetadataRetriever.addMetadata(NewsServer.origin() + path.substring(1),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
    }

    /**
     * Starts the server stand-in afresh from its seed data at the same address, for tests that
     * change what it keeps (balances, bank cards, payment PINs, records).
     */
    public static void resetServer() throws IOException {
        startServer();
        NewsServer.start(java.net.URI.create(NewsServer.origin()).getPort(), NewsServer.defaultSeed());
    }

    /**
     * The device's connection: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, or -1 for none (a
     * test starts on mobile data, Robolectric's default).
     */
    public static void network(int type) {
        network(type, 0);
    }

    /** The same with the mobile network's generation (TelephonyManager.NETWORK_TYPE_LTE...). */
    public static void network(int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Posts a form to an API path of the server (e.g. "live/push_event.php") as a client other
     * than the app would (an editor's console).
     */
    public static void post(String path, String... keyValues) throws IOException {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(NewsServer.apiUrl() + path).post(form.build()).build();
        new okhttp3.OkHttpClient().newCall(request).execute().close();
    }

    /** Polls the condition until it holds or timeoutMs passes; returns whether it held. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    /** Like await, but runs the main looper's queued work (answers delivered on the main thread) between polls. */
    public static boolean awaitUi(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        return await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /** The texts of the shown TextViews under view, one a line. */
    public static String texts(android.view.View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return "";
        }
        if (view instanceof android.widget.TextView) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                sb.append(texts(group.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Logs a seed user in (password 123456) and keeps token, login flag and user in the cache, as
     * LoginActivity does. Needs startServer() first; returns the user.
     */
    public static com.garlenia.bjnews.model.bean.UserInfoBean loginAs(String mobile) {
        return keepLogin(login(mobile));
    }

    /** Logs a seed user in (password 123456) without touching the app's cache; returns the user and token. */
    public static com.garlenia.bjnews.model.bean.UserInfoBean login(String mobile) {
        return app.net.RetrofitManager.getInstance().createApiService(com.garlenia.bjnews.model.api.ApiStore.class)
                .login(mobile, com.norrovan.library.utils.HashUtils.sha512("123456")).blockingFirst().getData();
    }

    /**
     * A GET of pathAndQuery (below app.api.url) as the user with this token, past the app's
     * client, to look at the server's state without changing the app's login.
     */
    public static com.google.gson.JsonObject serverGet(String token, String pathAndQuery) throws IOException {
        okhttp3.Request request = new okhttp3.Request.Builder().url(NewsServer.apiUrl() + pathAndQuery).header("auth-token", token).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Runs the tap that opens PictureSelector's gallery (past its 800 ms double-tap guard) and
     * answers the picker as if the user chose these files; then runs the main looper's queued work.
     */
    public static void pick(android.app.Activity activity, Runnable tap, java.io.File... files) throws InterruptedException {
        Thread.sleep(850);
        tap.run();
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> chosen = new java.util.ArrayList<>();
        for (java.io.File f : files) {
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(f.getPath());
            chosen.add(media);
        }
        shadow.receiveResult(picker.intent, android.app.Activity.RESULT_OK, com.luck.picture.lib.PictureSelector.putIntentResult(chosen));
        awaitUi(() -> false, 100);
    }

    /** Drags a laid-out pull-to-refresh layout up past its end, as a finger does to load the next page. */
    public static void pullUp(android.view.View refreshLayout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f, y = refreshLayout.getHeight() / 2f;
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] ys = {y, y - 100, y - 600, y - 600};
        for (int i = 0; i < actions.length; i++) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 16, actions[i], x, ys[i], 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Lays the activity's window out on a tall phone screen, so lists bind the rows to tap. */
    public static void layout(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
    }

    /**
     * Registers a new phone number with this password through the server's SMS code, without
     * touching the app's cache; returns the new user with its token. Needs startServer() first.
     */
    public static com.garlenia.bjnews.model.bean.UserInfoBean register(String mobile, String password) {
        com.garlenia.bjnews.model.api.ApiStore api = app.net.RetrofitManager.getInstance().createApiService(com.garlenia.bjnews.model.api.ApiStore.class);
        api.sendMobileCode(mobile, "login").blockingFirst();
        return api.mobileRegister(mobile, com.norrovan.library.utils.HashUtils.sha512(password), NewsServer.lastSmsCode(mobile), "2")
                .blockingFirst().getData();
    }

    /** A phone number that no seed user has, different on each call. */
    public static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /**
     * Clicks the view and runs the main looper's queued work, as after a real tap (ButterKnife's
     * click listeners take no second click until then).
     */
    public static void tap(android.view.View view) {
        view.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Like awaitUi, but the main thread's clock moves on with the time waited, so delayed work
     * (timers, player clocks, scroll frames) runs as it would on a device.
     */
    public static boolean awaitTime(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        return await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, timeoutMs);
    }

    /** A finger drag on view from y0 to y1 (x in the middle): down, moves, up. */
    public static void drag(android.view.View view, float y0, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 60, android.view.MotionEvent.ACTION_UP, x, y1, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The app's start as far as the main screen: SplashActivity from the launcher intent runs its
     * start-up (caches channels, stories, sizes) until it hands over, then MainActivity opens as
     * it does when the user leaves the story reel.
     */
    public static com.garlenia.bjnews.MainActivity launchHome() throws InterruptedException {
        android.content.Intent launcher = new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER)
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), com.garlenia.bjnews.SplashActivity.class);
        freshInstall();
        try {
            // screens of earlier tests would take the start's events (sticky wake-ups) first
            freshEventBus();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.garlenia.bjnews.SplashActivity splash = org.robolectric.Robolectric.buildActivity(com.garlenia.bjnews.SplashActivity.class, launcher).setup().get();
        if (!awaitTime(splash::isFinishing, 15000)) {
            throw new AssertionError("the splash did not hand over");
        }
        // drops every screen started so far, also by splashes of earlier tests whose countdown
        // ended in this one (they would open the ad, as on a second launch)
        while (org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity() != null) {
            // dropped
        }
        return org.robolectric.Robolectric.buildActivity(com.garlenia.bjnews.MainActivity.class).setup().get();
    }

    /**
     * Starts the test with a new default EventBus: screens of earlier tests in this JVM stay
     * registered on the old one (Robolectric does not destroy them), and would take sticky events
     * such as HandleAwakeEvent first.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The next screen the activity started (permission requests and other component-less intents skipped), or null. */
    public static android.content.Intent nextScreen(android.app.Activity activity) {
        android.content.Intent intent;
        while ((intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null && intent.getComponent() == null) {
            // skipped
        }
        return intent;
    }

    /**
     * The app's stored preferences as on a fresh install: CacheHelper keeps its store in a static
     * field, which would otherwise carry one test's stored state into the next test's app.
     */
    public static void freshInstall() {
        try {
            java.lang.reflect.Field prefs = com.norrovan.library.utils.CacheHelper.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        com.norrovan.library.utils.CacheHelper.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Keeps this user's session in the app's cache (token, login flag, user), as LoginActivity does; returns the user. */
    public static com.garlenia.bjnews.model.bean.UserInfoBean keepLogin(com.garlenia.bjnews.model.bean.UserInfoBean user) {
        com.norrovan.library.utils.CacheHelper.putString("auth-token", user.getToken());
        com.norrovan.library.utils.CacheHelper.putBoolean("islogined", true);
        com.norrovan.library.utils.CacheHelper.saveObject(user);
        return user;
    }

    /**
     * Base of the test classes whose screens play media: the server stand-in runs, and no player
     * keeps playing into the next test.
     */
    public abstract static class MediaTest {
        @org.junit.BeforeClass
        public static void startServer() throws IOException {
            AppTestSupport.startServer();
        }

        @org.junit.After
        public void releasePlayers() {
            com.garlenia.bjnews.audio.AudioPlayerManager.getInstance().reset();
        }
    }
}
