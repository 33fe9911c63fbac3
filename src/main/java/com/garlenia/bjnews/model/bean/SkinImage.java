/*
 * Stores skin image URLs for several screen shapes plus a show flag, and picks the top-bar
 * background that fits a screen's width-to-height ratio. getTopBarBg compares that ratio with
 * three fixed ratios and returns the URL field with the matching suffix.
 */
package com.garlenia.bjnews.model.bean;

import java.io.Serializable;

public class SkinImage implements Serializable {

    /**
     * Each constant is 1080 divided by the number in its name, e.g. 1080 / 186 ≈ 5.806.
     */
    private static final float SCALE_1080_186 = 5.806f;
    private static final float SCALE_1080_213 = 5.070f;
    private static final float SCALE_1080_231 = 4.675f;

    private String android_1080_186;
    private String android_1080_213;
    private String android_1080_231;
    private String android_xxhdpi;
    private String iphone_and_android;
    private int is_show;


    /**
     * True only when is_show is exactly 1; any other value, including the default 0, gives false.
     */
    public boolean isShow() {
        return is_show == 1;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getAndroid_1080_186() {
        return android_1080_186;
    }

    public void setAndroid_1080_186(String android_1080_186) {
        this.android_1080_186 = android_1080_186;
    }

    public String getAndroid_1080_213() {
        return android_1080_213;
    }

    public void setAndroid_1080_213(String android_1080_213) {
        this.android_1080_213 = android_1080_213;
    }

    public String getAndroid_1080_231() {
        return android_1080_231;
    }

    public void setAndroid_1080_231(String android_1080_231) {
        this.android_1080_231 = android_1080_231;
    }

    public String getAndroid_xxhdpi() {
        return android_xxhdpi;
    }

    public void setAndroid_xxhdpi(String android_xxhdpi) {
        this.android_xxhdpi = android_xxhdpi;
    }

    public String getIphone_and_android() {
        return iphone_and_android;
    }

    public void setIphone_and_android(String iphone_and_android) {
        this.iphone_and_android = iphone_and_android;
    }

    // Picks the background whose aspect ratio is closest to the given screen size
    public String getTopBarBg(int widthPixels, int heightPixels) {

        // Guards the division below; a zero height returns the 213 image instead of an infinite
        // ratio, which would match no candidate and give null.
        if (heightPixels == 0) {
            return getAndroid_1080_213();
        }

        String url = null;
        float currentScreenLe = (float) widthPixels * 1.0f / heightPixels;

        // Starting at 100 lets the first candidate win unless its gap exceeds 100; a ratio above
        // about 105.8, such as 1080 by 10 giving 108, matches none and returns null.
        float le = 100;

        float tmp186 = Math.abs(currentScreenLe - SCALE_1080_186);
        if (tmp186 <= le) {
            url = getAndroid_1080_186();
            le = tmp186;
        }

        float tmp213 = Math.abs(currentScreenLe - SCALE_1080_213);
        // Using <= hands a tie to the later candidate. Example: 1080 by 200 gives 5.4; the gaps
        // are 0.406, 0.330 and 0.725, so the 213 URL is kept.
        if (tmp213 <= le) {
            url = getAndroid_1080_213();
            le = tmp213;
        }

        float tmp231 = Math.abs(currentScreenLe - SCALE_1080_231);
        if (tmp231 <= le) {
            url = getAndroid_1080_231();
        }

        return url;
    }

}
