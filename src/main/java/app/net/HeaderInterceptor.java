/*
 * Adds headers and a signed time parameter to outgoing OkHttp requests. For form and multipart
 * POSTs and for GETs, it sets the cached auth and device tokens when they are non-empty, along
 * with client id, version and channel headers. Form POSTs and GETs also get a time value and a
 * sign. The time is the device clock in seconds plus a cached serverTime offset, and the sign
 * comes from SignUtils.signWithPrimaryKey over time and the request's own parameters.
 */
package app.net;

import android.text.TextUtils;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.SignUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        String authToken = CacheHelper.getString("auth-token");
        String deviceToken = CacheHelper.getString("Device-Token");
        String mClientId = CacheHelper.getStringOrDefault("", "");
        long curServerTime = CacheHelper.getLong("serverTime");
        Logger.log("---" + curServerTime);
        // Only whether the device token is present is logged; a set token shows as a mask, never
        // its value.
        Logger.log("--DeviceTOKEN-" + (TextUtils.isEmpty(deviceToken) ? "" : "***"));
        if (!TextUtils.isEmpty(deviceToken)) {
            builder.header("Device-Token", "" + deviceToken);
        }

        builder.header("x-client-id", "" + mClientId);

        if (!TextUtils.isEmpty(authToken)) {
            builder.header("auth-token", authToken);
        }
        builder.header("version", "v202");
        builder.header("channel", "sample_app");
        if (request.method().equals("POST")) {
            if (request.body() != null && request.body() instanceof FormBody) {
                // Example: a clock of 1,000,500 ms gives 1000 s, and with a cached offset of -3
                // the sent time is 997.
                long serverTime = System.currentTimeMillis() / 1000 + curServerTime;
                String temp = "" + serverTime;
                Map<String, String> map = new HashMap<>();
                FormBody.Builder parambuilder = new FormBody.Builder();
                FormBody body = (FormBody) request.body();
                parambuilder.add("time", temp);
                map.put("time", temp);
                // Fields keep their order and repeats in the rebuilt form, but the map keeps only
                // the last value per name. A repeated name, including a client-sent time, is
                // therefore signed with its final value.
                for (int i = 0; i < body.size(); i++) {
                    parambuilder.add(body.name(i), body.value(i));
                    map.put(body.name(i), body.value(i));
                }
                // The sign is computed from the map before it is added and is appended last, so it
                // never covers itself.
                parambuilder.add("sign", "" + SignUtils.signWithPrimaryKey(map));
                builder.post(parambuilder.build());
                request = builder.build();
            } else if (request.body() != null && request.body() instanceof MultipartBody) {
                MultipartBody body = (MultipartBody) request.body();
                // A fresh builder gets its own boundary, and the type is forced to form-data
                // whatever the original multipart type was.
                MultipartBody.Builder parambuilder = new MultipartBody.Builder();
                parambuilder.setType(MultipartBody.FORM);
                for (int i = 0; i < body.size(); i++) {
                    parambuilder.addPart(body.part(i));
                }
                builder.post(parambuilder.build());
                request = builder.build();
            }
        } else if (request.method().equals("GET")) {
            long serverTime = System.currentTimeMillis() / 1000 + curServerTime;
            String temp = "" + serverTime;
            HttpUrl.Builder parambuilder = request.url().newBuilder();
            parambuilder.addQueryParameter("time", temp);
            Map<String, String> map = new HashMap<>();
            // The map is read back from the URL after time is added, so it covers time and every
            // existing query parameter, with the last value winning for repeated names.
            for (int i = 0; i < parambuilder.build().querySize(); i++) {
                map.put(parambuilder.build().queryParameterName(i), parambuilder.build().queryParameterValue(i));
            }
            parambuilder.addQueryParameter("sign", "" + SignUtils.signWithPrimaryKey(map));
            Logger.logPair("----", "" + parambuilder.build().toString());
            builder.url(parambuilder.build());
            request = builder.build();
        }

        return chain.proceed(request);
    }
}
