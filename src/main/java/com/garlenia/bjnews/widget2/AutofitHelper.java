package com.garlenia.bjnews.widget2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

import java.util.ArrayList;

// To use it, attach it to a TextView with AutofitHelper.create(TextView, AttributeSet, int) and
// then use autofit.addOnTextSizeChangeListener(OnTextSizeChangeListener) to
// listen for changes to the TextView's text size.
public class AutofitHelper {

    /**
     * Builds a helper and applies AutofitTextView attributes. Index 0 is the minimum size in
     * pixels, 1 is the precision, and 2 is the enabled flag (default true).
     */
    public static AutofitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(view);

        boolean enabled = true;
        if (attrs != null) {
            Context context = view.getContext();
            // The current defaults are read first, so an attribute left unset keeps the
            // constructor value.
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();
            TypedArray ta = context.obtainStyledAttributes(attrs, AppStyleables.AutofitTextView, defStyle, 0);
            enabled = ta.getBoolean(R.styleable.AutofitTextView_sizeToFit, true);
            minTextSize = ta.getDimensionPixelSize(R.styleable.AutofitTextView_minTextSize, minTextSize);
            precision = ta.getFloat(R.styleable.AutofitTextView_precision, precision);
            ta.recycle();

            // PX is used because getDimensionPixelSize has already converted the value to pixels.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
            helper.setPrecision(precision);
        }

        // The enabled field starts false, so passing true here attaches the listeners and runs the
        // first fit. Passing false attaches nothing.
        helper.setEnabled(enabled);
        return helper;
    }

    private TextWatcher textWatcher = new AutofitTextWatcher();
    private View.OnLayoutChangeListener layoutListener = new AutofitLayoutListener();
    private ArrayList<OnTextSizeChangeListener> listeners;

    private TextView textView;
    private TextPaint textPaint;
    private boolean enabled, resizing;
    private float maxTextSize, minTextSize, precision, originalTextSize;
    private int maxLines;

    private AutofitHelper(TextView view) {
        DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
        float scaledDensity = displayMetrics.scaledDensity;

        this.textView = view;
        this.textPaint = new TextPaint();

        // The starting size doubles as the maximum, so by default text only ever shrinks.
        setOriginalTextSize(view.getTextSize());
        this.maxLines = getMaxLinesOf(view);
        // The default minimum is 8 scaled pixels; for example, scaledDensity 2 gives 16 px. The
        // default precision is half a pixel.
        this.minTextSize = scaledDensity * 8;
        this.maxTextSize = originalTextSize;
        this.precision = .5f;
    }

    /**
     * The list is created lazily. Duplicates are kept and notified in the order they were added.
     */
    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        listeners.add(listener);
        return this;
    }

    private void notifyTextSizeChanged(float newTextSize, float oldTextSize) {
        if (listeners == null) {
            return;
        }

        for (OnTextSizeChangeListener listener : listeners) {
            listener.onTextSizeChange(newTextSize, oldTextSize);
        }
    }

    /**
     * Sets whether or not resizing is enabled.
     *
     * @param enabled make this {@code false} if you want to disable resizing
     * @return instance of this class for method chaining
     */
    public AutofitHelper setEnabled(boolean enabled) {
        // Disabling removes both listeners and restores originalTextSize.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                this.textView.addTextChangedListener(textWatcher);
                this.textView.addOnLayoutChangeListener(layoutListener);
                resizeText();
            } else {
                this.textView.removeTextChangedListener(textWatcher);
                this.textView.removeOnLayoutChangeListener(layoutListener);
                this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            }
        }

        return this;
    }

    /**
     * @param minTextSize the size in the given unit
     * @return instance of this class for method chaining
     */
    public AutofitHelper setMinTextSize(int unit, float minTextSize) {
        Context context = this.textView.getContext();
        // Falls back to system resources when the view has no context.
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }

        setMinTextPixels(TypedValue.applyDimension(unit, minTextSize, r.getDisplayMetrics()));
        return this;
    }

    /**
     * @return minimum size of the text
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    private void setMinTextPixels(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            resizeText();
        }
    }

    /**
     * @param maxTextSize the size in the given unit
     * @return instance of this class for method chaining
     */
    public AutofitHelper setMaxTextSize(int unit, float maxTextSize) {
        Context context = this.textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }

        setMaxTextPixels(TypedValue.applyDimension(unit, maxTextSize, r.getDisplayMetrics()));
        return this;
    }

    public AutofitHelper setMaxTextSizeSp(float maxTextSize) {
        setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, maxTextSize);
        return this;
    }

    /**
     * @return maximum size of the text
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    private void setMaxTextPixels(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            resizeText();
        }
    }

    /**
     * Note: You only want to use this if you need to programmatically change the Textview's
     * default (original) text size when {@code autofit.resizing == false}.
     * This is used to reset the text size back to this value when resizing is disabled.
     * <p>
     * This value is initially the {@code TextView}'s text size before wrapping it
     * with this helper.
     *
     * @param originalTextSize default text size when {@code autofit.enabled == false}
     */
    public void setMaxTextSizeWhenIdle(int unit, float originalTextSize) {
        if (resizing) {
            return;
        }

        Context context = this.textView.getContext();
        Resources r = Resources.getSystem();
        if (context != null) {
            r = context.getResources();
        }

        setOriginalTextSize(TypedValue.applyDimension(unit, originalTextSize, r.getDisplayMetrics()));
    }

    private void setOriginalTextSize(float originalTextSize) {
        if (this.originalTextSize != originalTextSize) {
            this.originalTextSize = originalTextSize;
        }
    }

    /**
     * @param maxLines max number of lines to render the text into or {@code -1}
     * @return instance of this class for method chaining
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            resizeText();
        }

        return this;
    }

    /**
     * @param precision the amount of deviation allowed from the target size
     * @return instance of this class for method chaining
     */
    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            resizeText();
        }

        return this;
    }

    /**
     * @return amount of deviation allowed from the target size
     */
    public float getPrecision() {
        return precision;
    }

    private class AutofitTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int after) {
            resizeText();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

    private class AutofitLayoutListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            resizeText();
        }
    }

    /**
     * Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private void resizeText() {
        // Listeners are told only when the fit actually changed the view's size.
        float textSize = textView.getTextSize();

        // This flag is true only for the duration of fitText, so setMaxTextSizeWhenIdle can tell
        // it is being called mid-resize.
        resizing = true;
        fitText(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        resizing = false;

        float newTextSize = textView.getTextSize();
        if (newTextSize != textSize) {
            notifyTextSizeChanged(newTextSize, textSize);
        }
    }

    /**
     * Gets the maximum number of lines allowed in a TextView or -1.
     *
     * @return max lines allowed or -1
     */
    private static int getMaxLinesOf(TextView textView) {
        final TransformationMethod method = textView.getTransformationMethod();
        if (method != null && method instanceof SingleLineTransformationMethod) {
            return 1;
        }

        // On older platforms -1 is returned, and fitText then leaves the size alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return textView.getMaxLines();
        }
        return -1;
    }

    /**
     * Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private static void fitText(TextView textView, TextPaint textPaint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        // A non-positive line limit, or the Integer.MAX_VALUE default that means no limit, leaves
        // the text size untouched.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }

        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before the first layout the width is 0. The layout listener calls this again once a
        // width exists.
        if (width <= 0) {
            return;
        }

        CharSequence text = textView.getText();
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            // The text is measured as displayed, after its transformation (for example,
            // single-line).
            text = method.getTransformation(text, textView);
        }

        Context context = textView.getContext();
        Resources r = Resources.getSystem();
        DisplayMetrics displayMetrics;

        if (context != null) {
            r = context.getResources();
        }
        displayMetrics = r.getDisplayMetrics();

        // A separate paint copied from the view is used, so measuring never changes the view's own
        // paint.
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(maxTextSize);
        // The size is searched only when the maximum size overflows the width or the line limit;
        // otherwise the maximum size is applied directly.
        if ((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > width)
                || countLines(text, textPaint, maxTextSize, width, displayMetrics) > maxLines) {
            maxTextSize = findFittingSize(text, textPaint, width, maxLines, 0, maxTextSize, precision, displayMetrics);
        }

        // The result is clamped to the minimum even if the text still overflows at that size.
        if (maxTextSize < minTextSize) {
            maxTextSize = minTextSize;
        }

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
    }

    /**
     * A recursive binary search to find the largest possible text size for the
     * given width.
     */
    private static float findFittingSize(CharSequence text, TextPaint textPaint, float width,
                                         int maxLines, float minSize, float maxSize, float precision,
                                         DisplayMetrics displayMetrics) {
        float mid = (minSize + maxSize) / 2;
        // Converting from PX is an identity conversion, so mid is used as a pixel size.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
        float maxLineWidth = 0;
        StaticLayout layout = null;
        int lineCount;
        if (maxLines != 1) {
            layout = new StaticLayout(text, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        } else {
            // For a single line no layout is built; the check below measures the full text width
            // instead.
            lineCount = 1;
        }

        if (lineCount > maxLines) {
            // Once the range is narrower than precision, the lower bound is returned, so the
            // result leans toward the smaller size. For example, with max 40 and precision 0.5,
            // this is reached after 7 halvings (40 to 0.3125).
            if ((maxSize - minSize) < precision){
                return minSize;
            }

            return findFittingSize(text, textPaint, width, maxLines, minSize, mid, precision, displayMetrics);
        } else if (lineCount < maxLines) {
            return findFittingSize(text, textPaint, width, maxLines, mid, maxSize, precision, displayMetrics);
        } else {
            if (maxLines == 1) {
                maxLineWidth = textPaint.measureText(text, 0, text.length());
            } else {
                for (int i = 0; i < lineCount; i++) {
                    if (layout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = layout.getLineWidth(i);
                    }
                }
            }

            if ((maxSize - minSize) < precision){
                return minSize;
            }

            if (maxLineWidth > width) {
                return findFittingSize(text, textPaint, width, maxLines, minSize, mid, precision, displayMetrics);
            } else if (maxLineWidth < width) {
                return findFittingSize(text, textPaint, width, maxLines, mid, maxSize, precision, displayMetrics);
            } else {
                return mid;
            }
        }
    }

    /**
     * Its layout parameters (1.0 spacing multiplier, 0 extra, include padding) match
     * findFittingSize's, so the overflow check and the search agree on line counts.
     */
    private static int countLines(CharSequence text, TextPaint textPaint, float textSize, float width, DisplayMetrics displayMetrics) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        StaticLayout layout = new StaticLayout(text, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return layout.getLineCount();
    }

    /**
     * Textsize listener for the Autofit helper.
     */
    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float textSize, float oldTextSize);
    }
}
