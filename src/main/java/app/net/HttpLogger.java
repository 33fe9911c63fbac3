/*
 * Passes each non-empty line from HttpLoggingInterceptor to the library Logger, paired with a
 * fixed dash tag.
 */
package app.net;

import android.text.TextUtils;

import com.norrovan.library.utils.Logger;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {

        if (!TextUtils.isEmpty(message)) {
            Logger.logPair("--------", message);
        }

        if (message.startsWith("{") && message.endsWith("}")) {

        } else if (message.startsWith("[") && message.endsWith("]")) {

        }
    }
}
