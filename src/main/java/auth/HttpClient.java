/*
 * Posts a JSON body to the address given to setUrl and returns the reply as a UTF-8 string. The
 * body is written, the status checked, and for HTTP 200 the response is read in 1 KB chunks into a
 * buffer. The connection is disconnected in finally. Errors are logged instead of thrown, so
 * callers see them as a null, empty or earlier result.
 */
package auth;

import tts.synth.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpClient {
    private String url;
    /**
     * Kept between calls and reset to "" only once the body has been sent. A call that fails
     * earlier returns what the previous call left, or null on the first call.
     */
    private String response;

    public String post(String param) {
        HttpURLConnection urlConnection = null;
        try {
            // url must be set first; with a null url this throws MalformedURLException, which is
            // logged before the stored response is returned.
            URL url1 = new URL(url);
            urlConnection = (HttpURLConnection) url1.openConnection();
            if (urlConnection == null) {
                Logger.error("AuthHttpUtiles", "create conn null on=" + url);
                return null;
            }
            // 设置POST请求方式
            urlConnection.setRequestMethod("POST");

            // 设置HTTP请求头
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("accept", "application/json");

            // 打开写入属性
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);

            // 传递参数
            OutputStream os = urlConnection.getOutputStream();
            // getBytes() without an argument encodes the body with the platform default charset.
            os.write(param.getBytes());
            os.flush();
            os.close();

            // 校验从conn中获取相应码，200则表示OK
            this.response ="";
            int code =  urlConnection.getResponseCode();
            // Any status other than 200, including other 2xx codes, leaves response as "".
            if (code== HttpURLConnection.HTTP_OK){
                byte[] instr = new byte[1024];
                BufferedInputStream bis = new BufferedInputStream(
                        urlConnection.getInputStream());
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                while (true) {
                    int bytesRead = bis.read(instr);
                    if (bytesRead == -1) {
                        break;
                    }
                    bao.write(instr, 0, bytesRead);
                    bao.flush();
                }
                bao.close();
                // Decoding after all chunks are collected keeps multibyte characters that straddle
                // two 1024-byte reads intact.
                this.response = bao.toString("utf-8");
            }
            else
            {
                Logger.error("AuthHttpUtiles", "recv error");
            }
        } catch (MalformedURLException e) {
            Logger.error("AuthHttpUtiles", "recv error 1=" + e.toString());
        } catch (IOException e) {
            Logger.error("AuthHttpUtiles", "recv error 2=" + e.toString());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Returns 0 in every case; the URL takes effect on the next post.
     */
    public  int setUrl(String url) {
        this.url = url;
        return 0;
    }

}
