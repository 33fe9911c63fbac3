package app.view;

import android.util.Log;

import com.growingio.android.sdk.collection.GConfig;

public class Logger {

    /**
     * 打印DEBUG级别的日志
     *
     * @param tag Tag
     * @param msg 消息
     */
    public static void debug(String tag, String msg) {
        // Output is gated on GConfig.DEBUG, so nothing is logged while it is false.
        if (GConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * 打印DEBUG级别的日志
     *
     * @param tag Tag
     * @param msg 消息
     * @param tr Throwable
     */
    public static void debugWithError(String tag, String msg, Throwable tr) {
        // Gated on the same flag as debug.
        if (GConfig.DEBUG) {
            Log.d(tag, msg, tr);
        }
    }
}
