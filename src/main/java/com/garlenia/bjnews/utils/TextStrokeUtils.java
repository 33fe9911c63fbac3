package com.garlenia.bjnews.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextStrokeUtils {

    /**
     * Strokes the glyph outlines as well as filling them, which gives the heavy lettering of the
     * share card headings. The stroke width grows with the text size.
     */
    public static void applyStrokeStyle(TextView textView) {
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(textView.getTextSize() / 30f);
        paint.setAntiAlias(true);
        textView.invalidate();
    }
}
