/*
 * Builds sized image URLs by appending an image-processing resize query to the source URL. Each
 * method serves one display slot and has its own fixed height and width. URLs ending in ".gif" are
 * returned unchanged.
 */
package com.garlenia.bjnews.utils;

import android.text.TextUtils;

public class ImageUrlUtils {

    /**
     * Only a non-empty URL ending exactly in ".gif" is kept as is. The check is case-sensitive, so
     * ".GIF" still gets the query. For example, "a.jpg" becomes
     * "a.jpg?x-oss-process=image/resize,m_mfit,h_220,w_670".
     */
    public static String getBannerImageUrl(String originalUrl) {
        String result = null;
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.endsWith(".gif")) {
            result = originalUrl;
        } else {
            result = originalUrl + "?x-oss-process=image/resize,m_mfit,h_220,w_670";
        }
        return result;
    }

    /**
     * Same rule as getBannerImageUrl, with a 160 by 160 box.
     */
    public static String getThumbnailUrl(String originalUrl) {
        String result = null;
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.endsWith(".gif")) {
            result = originalUrl;
        } else {
            result = originalUrl + "?x-oss-process=image/resize,m_mfit,h_160,w_160";
        }
        return result;
    }

    /**
     * Same rule, with a box 420 high and 750 wide.
     */
    public static String getDetailImageUrl(String originalUrl) {
        String result = null;
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.endsWith(".gif")) {
            result = originalUrl;
        } else {
            result = originalUrl + "?x-oss-process=image/resize,m_mfit,h_420,w_750";
        }
        return result;
    }

    /**
     * Same rule, with a box 380 high and 312 wide, taller than it is wide.
     */
    public static String getPortraitImageUrl(String originalUrl) {
        String result = null;
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.endsWith(".gif")) {
            result = originalUrl;
        } else {
            result = originalUrl + "?x-oss-process=image/resize,m_mfit,h_380,w_312";
        }
        return result;
    }

    /**
     * Same rule, with a box 140 high and 224 wide.
     */
    public static String getSmallImageUrl(String originalUrl) {
        String result = null;
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.endsWith(".gif")) {
            result = originalUrl;
        } else {
            result = originalUrl + "?x-oss-process=image/resize,m_mfit,h_140,w_224";
        }
        return result;
    }

    /**
     * Same rule, with a box 180 high and 320 wide.
     */
    public static String getCoverImageUrl(String originalUrl) {
        String result = null;
        if (!TextUtils.isEmpty(originalUrl) && originalUrl.endsWith(".gif")) {
            result = originalUrl;
        } else {
            result = originalUrl + "?x-oss-process=image/resize,m_mfit,h_180,w_320";
        }
        return result;
    }


}
