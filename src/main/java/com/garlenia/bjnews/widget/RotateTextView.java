/*
 * Draws TextView text rotated about the view's centre by an angle kept in degrees, and always
 * measures itself as a square whose side is the measured width. The angle comes from the
 * RotateTextView_degree attribute, read with getDimensionPixelSize and defaulting to 0.
 * setmDegrees stores a new angle and invalidates, so the next onDraw applies it.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

public class RotateTextView extends AppCompatTextView {
    private int degrees;

    public RotateTextView(Context context) {
        super(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.RotateTextView);
        degrees = a.getDimensionPixelSize(R.styleable.RotateTextView_degree, 0);
        a.recycle();
    }

    public int getmDegrees() {
        return degrees;
    }

    public void setmDegrees(int mDegrees) {
        this.degrees = mDegrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Before the rotation and the parent's draw, the canvas is shifted by the left compound
        // padding and the top extended padding.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Pivot is the view's centre, e.g. a 120x120 view turns about (60, 60).
        canvas.rotate(degrees, getWidth() / 2.f, getHeight() / 2.f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by the measured width, so a 120px-wide view is 120x120 whatever its
        // text height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
