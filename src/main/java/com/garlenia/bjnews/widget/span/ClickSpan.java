package com.garlenia.bjnews.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable stretch of text in the link colour, without the underline of ClickableSpan.
 * Subclasses say what a tap does in onClick.
 */
public abstract class ClickSpan extends ClickableSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
