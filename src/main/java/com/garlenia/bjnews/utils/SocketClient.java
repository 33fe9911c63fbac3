/*
 * Polls for live-room events on a daemon thread and delivers them on the main thread. connect
 * stops any earlier poller and starts a loop that calls poll with the last event id seen, then
 * sleeps POLL_MS. poll posts each event to the main handler and returns the newest id. A poller
 * runs, and its posts are delivered, only while connected is set and thread still refers to it, so
 * disconnect or a new connect silences the old one.
 */
package com.garlenia.bjnews.utils;

import android.os.Handler;
import android.os.Looper;

import com.garlenia.bjnews.callback.NameListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 直播消息通道: follows the events of one live room (addGraphText, topGraphText, unTopGraphText,
 * updateGraphText, delGraphText, add_comment, top_comment, un_top_comment, del_comment) and hands
 * each to the listener on the main thread as (event name, JSON payload {"data":[...]}). The events
 * come from the API host's live/events.php, asked every second for those after the last one seen.
 */
public class SocketClient {

    /**
     * Pause after every request, successful or not, so a room is asked at most about once a second
     * plus the request time.
     */
    private static final long POLL_MS = 1000;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because both are written on the caller's thread and read on the poller and in
     * main-thread posts.
     */
    private volatile boolean connected;
    private volatile Thread thread;

    public void connect(final String liveUuid, final NameListener listener) {
        // Stops the previous poller first, so only one loop at a time passes the thread check
        // below.
        disconnect();
        connected = true;
        final HttpUrl events = HttpUrl.get(System.getProperty("app.api.url", "https://api.app.example/v101/"))
                .resolve("live/events.php");
        thread = new Thread(() -> {
            String lastId = "0";
            // connected alone is not enough: a later connect sets it true again, so an older loop
            // also checks that it is still the current thread.
            while (connected && thread == Thread.currentThread()) {
                try {
                    lastId = poll(events.newBuilder().addQueryParameter("uuid", liveUuid)
                            .addQueryParameter("last_id", lastId).build(), lastId, listener);
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    // the connection dropped: ask again after the pause
                    try {
                        Thread.sleep(POLL_MS);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }, "live-socket");
        thread.setDaemon(true);
        thread.start();
    }

    private String poll(HttpUrl url, String lastId, NameListener listener) throws Exception {
        final Thread self = Thread.currentThread();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                // On a failed status the same lastId is kept, so the next request asks again from
                // the same point.
                return lastId;
            }
            JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (!result.has("data") || !result.get("data").isJsonArray()) {
                return lastId;
            }
            for (JsonElement e : result.getAsJsonArray("data")) {
                JsonObject event = e.getAsJsonObject();
                final String name = event.get("event").getAsString();
                final String payload = event.get("payload").toString();
                lastId = event.get("id").getAsString();
                main.post(() -> {
                    // Checked again on the main thread, since disconnect may have run between the
                    // post and its delivery.
                    if (connected && thread == self) {
                        listener.onNameChanged(name, payload);
                    }
                });
            }
            return lastId;
        }
    }

    public void disconnect() {
        connected = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }
}
