package com.garlenia.bjnews.utils;

import android.app.Activity;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * 高德POI搜索: one page of places matching a keyword, answered to the listener on the main
 * thread.
 */
public class PoiSearchHelper {

    /**
     * Places per page.
     */
    private static final int PAGE_SIZE = 20;

    private final Activity activity;

    public PoiSearchHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * page starts at 1; an empty city searches everywhere.
     */
    public void searchPoi(String keyword, int page, String city, PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);
        try {
            PoiSearch poiSearch = new PoiSearch(activity, query);
            poiSearch.setOnPoiSearchListener(listener);
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            listener.onPoiSearched(null, e.getErrorCode());
        }
    }
}
