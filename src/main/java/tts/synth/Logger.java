/*
 * Writes tagged messages to the Android log, gated twice: a process-wide flag set through
 * setDebugEnabled, then Log.isLoggable on the fixed tag TTSLOG for the message's level.
 */
package tts.synth;

import android.util.Log;

public class Logger {

    /**
     * Off by default, so nothing is logged until setDebugEnabled(true) is called.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean debug){
        debugEnabled = debug;
    }


    public static void info(String tag,String message){
        if (debugEnabled){
            if (Log.isLoggable("TTSLOG", Log.INFO)){
                // Writes under the caller's tag with a jd- prefix, so tag Engine shows up as
                // jd-Engine.
                Log.i("jd-"+tag,message);
            }
        }
    }
    public static void warn(String tag,String message){
        if (debugEnabled) {
            if (Log.isLoggable("TTSLOG", Log.WARN)) {
                Log.w("jd-"+tag,message);
            }
        }
    }
    public static void error(String tag,String message){
        if (debugEnabled) {
            if (Log.isLoggable("TTSLOG", Log.ERROR)) {
                Log.e("jd-"+tag,message);
            }
        }
    }
}
