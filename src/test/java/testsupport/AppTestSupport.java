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
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Posts a form to an API path of the server (e.g. "live/push_event.php") as a client other
     * than the app would (an editor's console); returns the answer's body.
     */
    public static String post(String path, String... keyValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(NewsServer.apiUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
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
     * PwdLoginActivity does. Needs startServer() first; returns the user.
     */
    public static com.garlenia.bjnews.model.bean.UserInfoBean loginAs(String mobile) {
        com.garlenia.bjnews.model.bean.UserInfoBean user = login(mobile);
        com.norrovan.library.utils.CacheHelper.putString2("auth-token", user.getToken());
        com.norrovan.library.utils.CacheHelper.putBoolean2("islogined", true);
        com.norrovan.library.utils.CacheHelper.saveObject(user);
        return user;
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
}
