/*
 * A text view that applies a font by path, draws a drawable tag at the start or end of its text,
 * and after each layout keeps a Chinese quote mark from sitting alone at a two-line break.
 * onLayout clears formatApplied and calls getFormatString, which reads both lines from the current
 * Layout and sets the flag when line one ends with “ or line two starts with ”. onLayout then
 * inserts a line break before the last character of line one in a copy of the text and passes it
 * to super.setText. The setIconText methods build a SpannableStringBuilder with a one-character
 * tab covered by a DrawableArrowSpan.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.garlenia.bjnews.utils.CornerTagDrawables;
import com.garlenia.bjnews.utils.FontManager;
import com.garlenia.bjnews.utils.LabelDrawables;
import com.garlenia.bjnews.widget.span.DrawableArrowSpan;

public class BaseTextView extends AppCompatTextView {

    /**
     * Only stored and returned by getFontPath. The font itself is applied in setFontPath, and only
     * when the path is non-empty.
     */
    private String fontPath = null;

    /**
     * Set by getFormatString and read by onLayout right after. getFormatString clears it only for
     * zero or one line, so onLayout resets it before each call.
     */
    private boolean formatApplied = false;

    public BaseTextView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * 两行文本时，避免引号单独留在行尾或行首
     */
    private String getFormatString() {
        String text = getText().toString();
        Layout layout = getLayout();
        int count = getLineCount();
        String format = null;
        switch (count) {
            case 0:
            case 1:
                formatApplied = false;
                break;
            case 2:
                StringBuilder builder = new StringBuilder();
                // Each line's text is cut from the full text using the Layout's start and end
                // offsets for that line.
                String firstLine = text.subSequence(layout.getLineStart(0), layout.getLineEnd(0)).toString();
                String secondLine = text.subSequence(layout.getLineStart(1), layout.getLineEnd(1)).toString();
                // Example: if line one is 他说“ and line two is 好”, the trailing “ is dropped from
                // line one, and the result is a line break followed by “ and all of line two.
                if (!TextUtils.isEmpty(firstLine) && firstLine.endsWith("“")) {
                    format = builder.append(firstLine, 0, firstLine.length() - 1).append("\n").append("“").append(secondLine).toString();
                    formatApplied = true;
                } else if (!TextUtils.isEmpty(secondLine) && secondLine.substring(0, 1).equals("”")) {
                    // The last character of line one is carried down with the break, so the
                    // closing ” doesn't start a line on its own.
                    String s1 = firstLine.substring(firstLine.length() - 1);
                    format = builder.append(firstLine, 0, firstLine.length() - 1).append("\n").append(s1).append(secondLine).toString();
                    formatApplied = true;
                }
                break;
        }
        return format;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
        // Null and empty paths are kept in the field but don't touch the current typeface.
        if (!TextUtils.isEmpty(this.fontPath)) {
            FontManager.getInstance().applyFont(this, this.fontPath);
        }
    }

    public String getFontPath() {
        return fontPath;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        formatApplied = false;
        String format = getFormatString();
        // The format string is only checked for being non-empty. The text actually set is the
        // current text with "\n" inserted one character before the end of line one, which keeps
        // any existing spans.
        if (formatApplied && !TextUtils.isEmpty(format)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            builder.insert(getLayout().getLineEnd(0) - 1, "\n");
            super.setText(builder);
        }
    }

    /**
     * 设置角标
     */
    public void setIconText(String text, boolean isTop, String titleString) {
        // Wraps the plain title so it has no spans and delegates to the Spanned overload.
        setIconText(text, isTop, new SpannableString(titleString));
    }

    /**
     * 设置角标
     */
    public void setIconText(String text, boolean isTop, Spanned spannedString) {
        // When no drawable exists for this text and position, the title is shown as given, with no
        // tag.
        Drawable background = CornerTagDrawables.getDrawable(text, isTop);
        if (background != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spannedString);
            // The tab is a placeholder character that the DrawableArrowSpan over [0, 1) draws the
            // tag in place of. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
            // span.
            stringBuilder.insert(0, "\t");
            stringBuilder.setSpan(new DrawableArrowSpan(background), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(stringBuilder);
        } else {
            setText(spannedString);
        }
    }

    public void setIconTextWithAlign(String text, boolean isTop, Spanned spannedString, int rightPadding) {
        // A null title returns early and leaves the current text unchanged.
        if (spannedString ==null) return;
        Drawable background = LabelDrawables.getDrawable(text, isTop, rightPadding);
        if (background != null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spannedString);

            DrawableArrowSpan drawableArrowSpan = new DrawableArrowSpan(background);
            // isTop decides placement: at the start, or at the end. For example, the title "ab"
            // becomes "ab\t", with the span over [2, 3).
            if (isTop) {
                stringBuilder.insert(0, "\t");
                stringBuilder.setSpan(drawableArrowSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                stringBuilder.append("\t");
                stringBuilder.setSpan(drawableArrowSpan, stringBuilder.length() - 1, stringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            setText(stringBuilder);
        } else {
            setText(spannedString);
        }
    }
}
