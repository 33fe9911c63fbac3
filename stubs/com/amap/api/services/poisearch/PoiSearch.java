/*
 * Stands in for the Amap search SDK's com.amap.api.services.poisearch.PoiSearch (the served SDK
 * asks Amap's fixed hosts, which are not here). searchPOIAsyn() asks the place search service at
 * the address of the system property "amap.search.url" (default: Amap's web service
 * https://restapi.amap.com/v3/place/text; runs and tests point it at this machine) with Amap's
 * place/text parameters (keywords, types, city, offset = page size, page) and reads its JSON
 * answer (status, pois with name, address, location "lng,lat"). The listener hears the
 * page and code 1000 on the main thread, or a null result and an AMapException code.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    /**
     * The context is not read here, unlike the Amap SDK, which takes the app's API key and
     * settings through it. The request built below carries no key parameter either.
     */
    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("query is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            PoiResult result = null;
            int code;
            try {
                result = search(q);
                code = AMapException.CODE_AMAP_SUCCESS;
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            final PoiResult found = result;
            final int rCode = code;
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(found, rCode);
                }
            });
        }, "PoiSearch").start();
    }

    private static PoiResult search(Query q) throws AMapException {
        String url = Uri.parse(System.getProperty("amap.search.url", "https://restapi.amap.com/v3/place/text"))
                .buildUpon()
                .appendQueryParameter("keywords", q.getQueryString())
                .appendQueryParameter("types", q.getCategory() == null ? "" : q.getCategory())
                .appendQueryParameter("city", q.getCity() == null ? "" : q.getCity())
                .appendQueryParameter("offset", String.valueOf(q.getPageSize()))
                .appendQueryParameter("page", String.valueOf(q.getPageNum()))
                .appendQueryParameter("extensions", "base")
                .build().toString();
        String body;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                body = out.toString("UTF-8");
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            throw new AMapException("place search failed: " + e, AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION);
        }
        try {
            JSONObject json = new JSONObject(body);
            if (!"1".equals(json.optString("status"))) {
                throw new AMapException(json.optString("info"), AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL);
            }
            ArrayList<PoiItem> pois = new ArrayList<>();
            JSONArray array = json.optJSONArray("pois");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                String[] lngLat = p.optString("location", "0,0").split(",");
                LatLonPoint point = new LatLonPoint(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
                pois.add(new PoiItem(point, p.optString("name"), p.optString("address")));
            }
            return new PoiResult(pois);
        } catch (AMapException e) {
            throw e;
        } catch (Exception e) {
            throw new AMapException("bad place search answer: " + e, AMapException.CODE_AMAP_CLIENT_ERROR_PROTOCOL);
        }
    }
}
