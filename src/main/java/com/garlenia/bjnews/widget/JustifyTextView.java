/*
 * Draws the view's text itself, line by line, following the line breaks of the view's own Layout,
 * and stretches every line except the last so it spans the measured width. onDraw sets the paint
 * colour and drawable state, then walks the layout lines. It advances the shared baseline field by
 * a line height derived from font metrics and the layout's spacing settings. Lines ending in a
 * newline, and the final line, are drawn as they are; the others go to drawJustifiedLine, which
 * reads the baseline and viewWidth fields and so depends on onDraw having set them first.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**

 * 对文字两端对齐的textview
 */

public class JustifyTextView extends BaseTextView {

    /**
     * Y coordinate of the line being drawn; onDraw resets it on every pass and drawJustifiedLine
     * reads it.
     */
    private int baseline;
    private int viewWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 如果是两端对齐， 调用此方法绘制文字
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, String line,float lineWidth) {
        float currentx = 0.0f;
        // A line opening with two ASCII spaces keeps them as a fixed indent drawn at x = 0, and
        // stretching starts after it.
        if (isIndented(lineStart,line)) {
            String indent = "  ";
            canvas.drawText(indent, 0, baseline, getPaint());
            currentx += StaticLayout.getDesiredWidth(indent, getPaint());
            // isIndented guarantees more than three characters, so at least two characters are left
            // after cutting the first two.
            line = line.substring(2);
        }
        final int numspaces = line.length() - 1;

        int start = 0;
        // A leading pair of full-width spaces (U+3000) is also drawn as one unpadded block, and
        // the loop starts at index 2 so no gap is inserted inside the indent.
        if (line.length() >2 && line.charAt(0) == '　' && line.charAt(1) == '　'){
            String substring = line.substring(0, 2);
            float desiredWidth = StaticLayout.getDesiredWidth(substring, getPaint());
            canvas.drawText(substring, currentx, baseline, getPaint());
            currentx += desiredWidth;
            start = 2;
        }
        // Extra room per gap is the width left over after the line's natural width, split across
        // length - 1 gaps; for example, viewWidth 300, lineWidth 280 and a 5-character line give
        // 20 / 4 = 5 pixels after each character.
        float padding = (viewWidth - lineWidth) / numspaces;
        for (int i = start; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, currentx, baseline, getPaint());
            currentx += cw + padding;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        viewWidth = getMeasuredWidth();

        String text = getText().toString();
        // 需要注意的是drawText的起点坐标是以baseline为准的，所以偏移一个字号
        baseline = 0;
        baseline += getTextSize();

        Layout layout = getLayout();
        // Without a layout there are no line breaks to follow yet, so nothing is drawn.
        if (layout == null){
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is the ascent-to-descent span rounded up, then scaled and increased by the
        // layout spacing; for example, ascent -28, descent 7, multiplier 1.2 and add 4 give 35 *
        // 1.2 + 4 = 46.
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        float scale = layout.getSpacingMultiplier();
        float add = layout.getSpacingAdd();
        int lineHeight = (int) (height *scale + add);
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            float lineWidth = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);
            // The last line of the text is never stretched, so a final short line stays
            // left-aligned.
            if (i < layout.getLineCount() - 1) {
                if (needsJustify(line)) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth);
                } else {
                    canvas.drawText(line, 0, baseline, paint);
                }
            } else {
                canvas.drawText(line, 0, baseline, paint);
            }
            baseline += lineHeight;
        }

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 判断是否是首行缩进的段落
     * */
    private boolean isIndented(int lineStart, String line) {
        // Requires two ASCII spaces (code 32) at the start of a line longer than three characters;
        // lineStart is not consulted.
        return line.length() > 3 && line.charAt(0) == 32 && line.charAt(1) == 32;
    }

    /**
     * 分辨哪些行需要两端对齐
     */
    private boolean needsJustify(String line) {
        // A line ending in a newline closes a paragraph and is drawn unstretched; null and empty
        // lines also return false.
        if (line == null || line.length() == 0 || line.charAt(line.length() - 1) == '\n') {
            return false;
        }
        return true;
    }
}
