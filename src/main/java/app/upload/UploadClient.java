/*
 * Prepares JSON uploads through a lazily created singleton. postJson serializes a JSONObject and
 * hands it to post. post builds the JSON Content-Type and Accept headers and adds the current
 * session token.
 */
package app.upload;

import android.annotation.TargetApi;
import android.util.Pair;

import com.growingio.android.sdk.collection.k;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.view.HttpRequest;

@TargetApi(11)
class UploadClient {

    private static UploadClient instance;
    private static final Object lock = new Object();
    HttpRequest request = new HttpRequest();

    private UploadClient() {
    }

    public static UploadClient getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new UploadClient();
            }
            return instance;
        }
    }

    static Session getSession() {
        return Session.getInstance();
    }

    /**
     * The headers are rebuilt on every call, so the token is read from Session at call time.
     */
    Pair post(String paramUrl, String method, byte[] data) {
        Map headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        headers.put("token", UploadClient.getSession().getToken());
        k.g().b();
        throw null;
    }

    /**
     * Always uses POST and encodes the JSON text with the platform default charset.
     */
    Pair postJson(String path, JSONObject json) {
        post(path, "POST", json.toString().getBytes());
        throw null;
    }
}
