package app.net;

import android.text.TextUtils;

import com.norrovan.library.utils.CacheHelper;
import com.norrovan.library.utils.Logger;
import com.norrovan.library.utils.SignUtils;

import g.FormBody;
import g.HttpUrl;
import g.Interceptor;
import g.MultipartBody;
import g.Request;
import g.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * This adds the token and client headers to every request. For GET and form-encoded POST requests,
 * it also appends a "time" parameter and a "sign" computed over all parameters, including time.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.f();

        String authToken = CacheHelper.getString("auth-token");
        String deviceToken = CacheHelper.getString("Device-Token");
        String mClientId = CacheHelper.getStringOrDefault("", "");
        long curServerTime = CacheHelper.getLong("serverTime");
        Logger.log("---" + curServerTime);
        Logger.log("--DeviceTOKEN-" + (TextUtils.isEmpty(deviceToken) ? "" : "***"));
        if (!TextUtils.isEmpty(deviceToken)) {
            builder.a("Device-Token", "" + deviceToken);
        }

        builder.a("x-client-id", "" + mClientId);

        if (!TextUtils.isEmpty(authToken)) {
            builder.a("auth-token", authToken);
        }
        builder.a("version", "v202");
        builder.a("channel", "sample_app");
        // Methods other than POST and GET get headers only. Their body and URL pass through
        // unchanged.
        if (request.e().equals("POST")) {
            if (request.a() != null && request.a() instanceof FormBody) {
                // This is the device clock in seconds plus the stored "serverTime" offset. For
                // example, 1000 s with an offset of 30 gives 1030.
                long serverTime = System.currentTimeMillis() / 1000 + curServerTime;
                String temp = "" + serverTime;
                Map<String, String> map = new HashMap<>();
                FormBody.Builder parambuilder = new FormBody.Builder();
                FormBody body = (FormBody) request.a();
                // "time" goes into both the form and the map, so the signature covers it. If the
                // body has a field named "time", its value replaces this entry in the map.
                parambuilder.a("time", temp);
                map.put("time", temp);
                for (int i = 0; i < body.a(); i++) {
                    parambuilder.a(body.c(i), body.d(i));
                    map.put(body.c(i), body.d(i));
                }
                // "sign" is added after the map is complete, so it is not part of its own input.
                parambuilder.a("sign", "" + SignUtils.signWithPrimaryKey(map));
                builder.b(parambuilder.a());
                request = builder.a();
            } else if (request.a() != null && request.a() instanceof MultipartBody) {
                MultipartBody body = (MultipartBody) request.a();
                MultipartBody.Builder parambuilder = new MultipartBody.Builder();
                parambuilder.setType(MultipartBody.f);
                for (int i = 0; i < body.a(); i++) {
                    parambuilder.addPart(body.part(i));
                }
                builder.b(parambuilder.a());
                request = builder.a();
            }
        } else if (request.e().equals("GET")) {
            long serverTime = System.currentTimeMillis() / 1000 + curServerTime;
            String temp = "" + serverTime;
            HttpUrl.Builder parambuilder = request.g().i();
            // "time" is set before the map is filled, so the signature includes it. For repeated
            // query names, the map keeps the last value.
            parambuilder.b("time", temp);
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < parambuilder.a().m(); i++) {
                map.put(parambuilder.a().a(i), parambuilder.a().b(i));
            }
            // "sign" is appended after the map is built and is excluded from its own signature.
            parambuilder.b("sign", "" + SignUtils.signWithPrimaryKey(map));
            Logger.logPair("----", "" + parambuilder.a().toString());
            builder.url(parambuilder.a());
            request = builder.a();
        }

        return chain.proceed(request);
    }
}
