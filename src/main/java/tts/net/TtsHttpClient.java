/*
 * Streams speech synthesis from an HTTP service, one chunk per request. configure stores the
 * endpoint, credentials and audio parameters in static fields, then synthesize repeatedly POSTs
 * the text with a signed URL and a Sequence-Id until the server returns a non-positive index.
 * Every chunk goes to the listener, and any failure ends the session with onError. All state is
 * static, including the volatile stop flag, so configure must run first and concurrent sessions
 * share that state.
 */
package tts.net;

import android.util.Base64;

import com.norrovan.library.utils.HashUtils;
import tts.synth.ErrorCode;
import tts.synth.Logger;
import tts.synth.Params;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsHttpClient {

    /**
     * Default from the app.tts.url system property; configure overwrites it with the serverURL
     * parameter.
     */
    private static String ttsUrl = System.getProperty("app.tts.url", "https://speech.example/v1/tts");
    private static String appKey = null;
    private static String appSecret = null;
    private static String appId = null;
    private static String propertyJson = null;
    private static Integer protocolType = 1;
    private static Integer netStateType = 2;
    private static Integer applicatorType = 0;
    /**
     * Selects the response layout: "0" means a code/result wrapper and "1" a flat object;
     * configure replaces the default.
     */
    private static String customerType = "1";
    private static volatile boolean stopped = false;

    private static int connectTimeout = 5000;
    private static int readTimeout = 10000;

    /**
     * Builds the Property header text by concatenating seven audio parameters, each as a quoted
     * string, then copies the server and credential parameters into the static fields. Returns 0
     * whenever it completes.
     */
    public static int configure(Params params) {
        // format property json
        propertyJson = "{" +
                "  \"platform\": \"Linux\", " +
                "\"version\": \"0.0.0.1\", " +
                " \"timestamp\": \"1\", " +
                "\"parameters\": {\"tte\":" + "\"" + params.getParam("tte") + "\", " +
                "\"tt\":" + "\"" + params.getParam("tt") + "\", " +
                "\"aue\": " + "\"" + params.getParam("aue") + "\", " +
                "\"tim\": " + "\"" + params.getParam("tim") + "\", " +
                " \"vol\": " + "\"" + params.getParam("vol") + "\",  " +
                "   \"sp\": " + "\"" + params.getParam("sp") + "\", " +
                " \"sr\": " + "\"" + params.getParam("sr") + "\"   }}";
        ttsUrl = params.getParam("serverURL");
        appKey = params.getParam("appKey");
        appSecret = params.getParam("appSecret");
        appId = params.getParam("appID");
        customerType = params.getParam("CustomerType");
        // A non-numeric timeout throws NumberFormatException out of configure after the earlier
        // fields have already been updated.
        connectTimeout = Integer.valueOf(params.getParam("connectTimeout")).intValue();
        readTimeout = Integer.valueOf(params.getParam("readTimeout")).intValue();
        Logger.info("HttpClient","connectTimeout="+connectTimeout);
        Logger.info("HttpClient","readTimeout="+readTimeout);
        return 0;
    }

    /**
     * Only sets the flag. Once the loop sees it, it sends one more request, delivers that chunk,
     * then calls onStop; an in-flight request is not interrupted.
     */
    public static void stop() {
        Logger.info("HttpClient","setStop");
        stopped=true;
    }

    /**
     * Runs synchronously on the caller's thread. start is the first Sequence-Id and each later one
     * is the previous index plus 1. For example, start 1 with replies of index 1, 2, 0 sends Ids
     * 1, 2, 3 and delivers three chunks.
     */
    public static void synthesize(String text, String requestId, Integer start, TtsListener listener) {
        Integer seqid = start;
        int status = 1;
        boolean stby=false;

        // Cleared here so a stop() from an earlier session does not end this one at once; a stop()
        // made before this line is lost.
        stopped = false;
        listener.onStart(requestId);
        HttpURLConnection conn = null;
        while (status > 0) {
            // send text and get pcm; deal with possible exceptions
            try {
                // append sign
                Long timestamp = System.currentTimeMillis();
                // MD5 of the app secret followed by the current millisecond timestamp, recomputed
                // per request; the query carries the timestamp and signature but not the secret.
                String sign = HashUtils.md5(appSecret + timestamp.toString(), false);
                String url = ttsUrl + "?appkey=" + appKey + "&timestamp=" + timestamp.toString() + "&sign=" + sign;
                conn = (HttpURLConnection) new URL(url).openConnection();
                if (null == conn) {
                    Logger.error("HttpClient","create conn null on="+url);
                    return;
                }
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("accept", "application/json");
                conn.setRequestProperty("Content-Type", "application/json");

                //Attach header
                conn.setRequestProperty("Service-Type", "synthesis");
                conn.setRequestProperty("Application-Id", appId);
                conn.setRequestProperty("Request-Id", requestId);
                conn.setRequestProperty("Protocol", protocolType.toString());
                conn.setRequestProperty("Net-State", netStateType.toString());
                conn.setRequestProperty("Applicator", applicatorType.toString());
                conn.setRequestProperty("Property", propertyJson);

                // add when stopped
                if (stopped) {
                    seqid = seqid - 0;
                    stby=true;
                }
                conn.setRequestProperty("Sequence-Id", seqid.toString());

                // set up HTTP POST format
                conn.setDoOutput(true);
                // allow get data
                conn.setDoInput(true);
                // no cache
                conn.setUseCaches(false);

                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);


                OutputStream os = conn.getOutputStream();
                String request = text;
                os.write(request.getBytes());
                os.flush();
                os.close();

                // A non-200 status reports onError and ends the session.
                if (conn.getResponseCode() == 200) {
                    byte[] byteBuffer = new byte[1024];
                    int len = 0;
                    BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    JSONObject result = null;
                    while ((len = bis.read(byteBuffer)) != -1) {
                        bos.write(byteBuffer, 0, len);
                        bos.flush();
                    }
                    bos.close();
                    JSONObject jsonRet = new JSONObject(bos.toString("utf-8"));
                    // parse data
                    if (customerType.equals("0")) {
                        if (!"10000".equals(jsonRet.getString("code"))) {
                            Logger.error("HttpClient", "code != 10000");
                            // set up error code
                            listener.onError("" + requestId, ErrorCode.ERR_SRV_Error);
                            return;
                        }
                        result = jsonRet.getJSONObject("result");
                    } else if (customerType.equals("1")) {
                        result = jsonRet;
                    }

                    if (result.getInt("status") == 0) {
                        int index = result.getInt("index");
                        double progress = result.getDouble("progress");

                        // The audio arrives Base64-encoded; the decoded bytes go out with their
                        // length, index, progress and the timestamp string, or an empty string.
                        byte[] audio = Base64.decode(result.getString("audio"), Base64.DEFAULT);
                        String tsJson;
                        if (result.has("timestamp")) {
                            tsJson = result.getString("timestamp");
                            listener.onAudio(requestId, audio, audio.length, index, progress, tsJson);
                        } else {
                            listener.onAudio(requestId, audio, audio.length, index, progress, "");
                        }
                        // set next loop variable
                        seqid = index + 1;
                        // a non-positive index ends the loop
                        status = index;
                    } else {
                        Logger.error("HttpClient", "status != 0");
                        // set up error code
                        listener.onError("" + requestId, ErrorCode.ERR_SRV_Error);
                        return;
                    }
                } else {
                    listener.onError("" + requestId, ErrorCode.ERR_SRV_Error);
                    Logger.error("HttpClient","recv error");
                    return;
                }
                // a request sent after stop() ends the session
                if (stopped && stby) {
                    listener.onStop(requestId);
                    if (conn != null) {
                        conn.disconnect();
                        conn = null;
                    }
                    Logger.error("HttpClient","req session stop");
                    return;
                }
            } catch (MalformedURLException e) {
                Logger.error("HttpClient","recv error 1="+e.toString());
                listener.onError("" + requestId, ErrorCode.ERR_SRV_Error);
                return;
            } catch (IOException e) {
                Logger.error("HttpClient","recv error 2="+e.toString());
                listener.onError("" + requestId, ErrorCode.ERR_SRV_Error);
                return;
            } catch (JSONException e) {
                Logger.error("HttpClient","recv error 3="+e.toString());
                listener.onError("" + requestId, ErrorCode.ERR_SRV_Error);
                return;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                    conn = null;
                }
            }
        } //while
        // Normal end after a non-positive index; there is no completion callback, so the final
        // onAudio is the last event the listener sees.
        return;
    }


}
