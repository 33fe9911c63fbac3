/*
 * Stands in for the Aliyun player SDK's com.aliyun.thumbnail.ThumbnailHelper: prepare() reads the
 * thumbnail index at the given address on a worker thread and reports onPrepareSuccess when it
 * could be read (HTTP 2xx, non-empty), onPrepareFail otherwise, on the main thread. The app asks
 * for no thumbnail at a position, so its thumbnail listener is taken and never called.
 */
package com.aliyun.thumbnail;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ThumbnailHelper {

    public interface OnPrepareListener {
        void onPrepareSuccess();

        void onPrepareFail();
    }

    public interface OnThumbnailGetListener {
        void onThumbnailGetSuccess(long positionMs, ThumbnailBitmapInfo bitmapInfo);

        void onThumbnailGetFail(long positionMs, String failMsg);
    }

    private final String url;
    private OnPrepareListener prepareListener;

    public ThumbnailHelper(String url) {
        this.url = url;
    }

    public void setOnPrepareListener(OnPrepareListener listener) {
        prepareListener = listener;
    }

    public void setOnThumbnailGetListener(OnThumbnailGetListener listener) {
    }

    public void prepare() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String text = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = c.getInputStream()) {
                    byte[] data = new byte[8192];
                    int n = in.read(data);
                    text = n > 0 ? new String(data, 0, n, "UTF-8") : null;
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                text = null;
            }
            final String read = text;
            main.post(() -> {
                if (prepareListener != null) {
                    if (read != null) {
                        prepareListener.onPrepareSuccess();
                    } else {
                        prepareListener.onPrepareFail();
                    }
                }
            });
        }, "ThumbnailHelper-prepare").start();
    }
}
