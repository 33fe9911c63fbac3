package com.garlenia.bjnews.utils;

import android.graphics.Typeface;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.widget.BaseTextView;

import io.github.inflationx.calligraphy3.TypefaceUtils;

/**
 * Loads the app's fonts from the assets once and hands them out. A font file that is missing or
 * unreadable gives the system default typeface.
 */
public class FontManager {
    private static FontManager instance;

    private Typeface titleTypeface;

    private Typeface bodyTypeface;

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * The default font, FontPaths.fzBiaoYaSongPath.
     */
    public Typeface getTitleTypeface() {
        if (titleTypeface == null) {
            titleTypeface = load(FontPaths.fzBiaoYaSongPath);
        }
        return titleTypeface;
    }

    /**
     * The plain font, FontPaths.sourceHanSansPath.
     */
    public Typeface getBodyTypeface() {
        if (bodyTypeface == null) {
            bodyTypeface = load(FontPaths.sourceHanSansPath);
        }
        return bodyTypeface;
    }

    /**
     * Sets the font at the asset path on the view, keeping its style (bold, italic).
     */
    public void applyFont(BaseTextView view, String fontPath) {
        FontUtils.applyFont(view, fontPath);
    }

    private Typeface load(String path) {
        Typeface typeface = TypefaceUtils.load(BaseApp.getInstance().getAssets(), path);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }
}
