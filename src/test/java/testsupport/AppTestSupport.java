package testsupport;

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
        return origin;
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
}
