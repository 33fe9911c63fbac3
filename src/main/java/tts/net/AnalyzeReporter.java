/*
 * Fires one analytics report per call. A background thread POSTs to the analytics endpoint with
 * the count embedded, URL-encoded, in the query string, then logs the reply body or an error. The
 * caller never waits and never learns the outcome, because every exception path ends in a log line
 * and the connection is released in finally.
 */
package tts.net;

import android.net.Uri;

import tts.synth.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class AnalyzeReporter {
    /**
     * Read once, when the class loads, from the app.analytics.url system property; the literal is
     * used when the property is unset.
     */
    private static String analyzeUrl = System.getProperty("app.analytics.url", "http://analytics.example/log/server");

    /**
     * Sends one report on a new thread and returns at once; the count goes in the v parameter.
     * Failures are logged and swallowed.
     */
    public static void reportCount(Long count) {
        Logger.error("AnalyzeHttp","AnalyzeHttpClient count="+count);
        // An anonymous Thread keeps the network call off the caller's thread; each call starts a
        // new one, so rapid calls run concurrently.
        new Thread() {
            @Override  // avoid block current thread
            public void run() {
                // Uri.encode percent-escapes the JSON-like text so its quotes, braces and spaces
                // survive as one query parameter; for example, count 5 puts 5 in eventParam.count.
                String url =analyzeUrl + "?t=JDTTSOnEdge&v=" + Uri.encode("{'appid':'','version':'','eventID':123, 'eventParam':{'count':" + count + "} }");
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    if (null == conn) {
                        Logger.error("AnalyzeHttp","create conn null on="+url);
                        return;
                    }
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("accept", "application/json");
                    conn.setRequestProperty("Content-Type", "application/json");

                    // set up HTTP POST format
                    conn.setDoOutput(true);
                    // allow get data
                    conn.setDoInput(true);
                    // no cache
                    conn.setUseCaches(false);

                    // Only the connect timeout is set, in milliseconds, so reads use the
                    // connection's default.
                    conn.setConnectTimeout(1000);


                    OutputStream os = conn.getOutputStream();
                    String request = "123";
                    os.write(request.getBytes());
                    os.flush();
                    os.close();

                    // The reply is read fully into memory only on HTTP 200; any other status is
                    // just logged.
                    if (conn.getResponseCode() == 200) {
                        byte[] byteBuffer = new byte[1024];
                        int len = 0;
                        BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        while ((len = bis.read(byteBuffer)) != -1) {
                            bos.write(byteBuffer, 0, len);
                            bos.flush();
                        }
                        bos.close();
                        Logger.error("AnalyzeHttp","recv data="+bos.toString("utf-8"));
                    } else {
                        Logger.error("AnalyzeHttp","recv error");
                    }
                } catch (MalformedURLException e) {
                    Logger.error("AnalyzeHttp","recv error 1="+e.toString());
                } catch (IOException e) {
                    Logger.error("AnalyzeHttp","recv error 2="+e.toString());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }.start();
    }

}
