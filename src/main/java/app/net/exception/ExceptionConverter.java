/*
 * Maps a request failure to an ApiException by testing its type in a fixed order; the first match
 * wins. HTTP, parse, SSL and timeout failures get local codes from 1001 to 1006 with fixed
 * messages. Anything else, including null, falls through to code 1000.
 */
package app.net.exception;

import android.net.ParseException;

import cn.com.bjnews.hengshui.R;

import com.google.gson.JsonParseException;
import com.norrovan.library.base.BaseApp;

import org.json.JSONException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns whatever a request threw into an ApiException. A server that cannot be reached gets
 * code 520, the same code ResultObserver uses when there is no network at all.
 */
public class ExceptionConverter {

    private static final int UNKNOWN = 1000;
    private static final int PARSE_ERROR = 1001;
    private static final int HTTP_ERROR = 1003;
    private static final int SSL_ERROR = 1005;
    private static final int TIMEOUT_ERROR = 1006;
    private static final int NETWORK_ERROR = 520;

    public static ApiException convert(Throwable e) {
        // An ApiException passes through unchanged, so it keeps the server's code and message.
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            // The HTTP status is appended in parentheses, so a 404 ends its message with "(404)".
            return new ApiException(HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            // This message is taken from the app's string resources, through the BaseApp instance.
            return new ApiException(NETWORK_ERROR, BaseApp.getInstance().getString(R.string.network_unavailability));
        } else if (e instanceof SSLException) {
            return new ApiException(SSL_ERROR, "证书验证失败");
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException is an InterruptedIOException.
            return new ApiException(TIMEOUT_ERROR, "连接超时");
        }
        return new ApiException(UNKNOWN, "未知错误");
    }
}
