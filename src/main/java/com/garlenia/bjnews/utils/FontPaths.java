package com.garlenia.bjnews.utils;

/**
 * Font files in the app's assets. The "fontstyle" setting holds one of these paths.
 */
public class FontPaths {
    /**
     * Source Han Sans, the plain font a reader can choose instead of the default.
     */
    public static String sourceHanSansPath = "font/SourceHanSansCN-Regular.ttf";

    /**
     * FZ Biao Ya Song, the app's default font for titles and text.
     */
    public static String fzBiaoYaSongPath = "font/FZBIAOYSJW.TTF";
}
