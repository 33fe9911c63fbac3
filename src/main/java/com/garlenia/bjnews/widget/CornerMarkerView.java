/*
 * Shows a text with a small corner label placed after it. Once the main text has been measured,
 * the label sits at the end of the last line when more than 150 px of width remain there, and goes
 * below the text otherwise. Placement runs from setText and from window focus changes, but only
 * while the label is INVISIBLE. It makes the label VISIBLE when placed, so later calls do nothing.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.bjnews.hengshui.R;

/**
 * <pre>
 *     desc   : 在文字末尾显示角标的view
 * </pre>
 */
public class CornerMarkerView extends RelativeLayout {
    private BaseTextView originalText;
    private BaseTextView cornerText;
    private int originalHeight; //原始textview高(用于获取到高度时才开始计算)
    private int originalWidth;

    public CornerMarkerView(Context context) {
        this(context, null);
    }

    public CornerMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.corner_marker_view, this);
        originalText = root.findViewById(R.id.original_textview);
        cornerText = root.findViewById(R.id.corner_textview);
    }

    private void updateCornerPosition() {
        // 只在角标仍为INVISIBLE时计算位置
        if (cornerText.getVisibility() == INVISIBLE) {
            // 测量完成前高度为0，此时不计算
            originalHeight = originalText.getMeasuredHeight();
            // Before the first measure pass the height is 0, so an early setText places nothing.
            // The next window focus change then does the placement.
            if (originalHeight == 0) {
                return;
            }

            originalWidth = originalText.getMeasuredWidth();

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            Layout layout = originalText.getLayout();//获取文字布局
            int lineCount = originalText.getLineCount();//获取行数
            StringBuilder originalText1 = new StringBuilder(originalText.getText().toString());

            // lineCount - 1 is the index of the last line, so the text layout must exist and hold
            // at least one line.
            int lastLineStart = layout.getLineStart(lineCount - 1);//获取最后一行开始的位置
            int lastLineEnd = layout.getLineEnd(lineCount - 1);//获取最后一行结束的位置
            String lastLineText = originalText1.subSequence(lastLineStart, lastLineEnd).toString();
            int lastLineWidth = measureTextWidth(lastLineText);

            if (originalWidth - lastLineWidth > 150) {
                lp.addRule(RelativeLayout.ALIGN_BOTTOM, originalText.getId());
                lp.setMarginStart(lastLineWidth + 20);
            } else {
                lp.addRule(RelativeLayout.BELOW, originalText.getId());
                lp.setMargins(0, 10, 0, 0);
            }

            cornerText.setVisibility(VISIBLE);
            cornerText.setLayoutParams(lp);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        updateCornerPosition();
    }

    public void setText(String text) {
        originalText.setText(text);
        updateCornerPosition();
    }

    /**
     * Returns the pixel width of the glyph bounding box drawn with the main text's paint. This can
     * differ slightly from the text's advance width.
     */
    public int measureTextWidth(String text){
        Rect bounds = new Rect();
        TextPaint paint = originalText.getPaint();
        paint.getTextBounds(text,0, text.length(), bounds);
        return bounds.width();
    }
}
