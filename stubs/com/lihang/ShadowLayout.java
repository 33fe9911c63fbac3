// Stand-in for lihang ShadowLayout: ShadowLayout, a FrameLayout that draws a soft shadow around its
// content on the four sides; setTopShow(false) leaves the top side without shadow.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mShadowRadius;
    private boolean mTopShow = true;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    /**
     * Shadow size and colour are fixed here, and no XML attributes are read; the library takes its
     * shadow, corner and offset settings from its attributes.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mShadowRadius = 5 * context.getResources().getDisplayMetrics().density;
        mShadowPaint.setColor(Color.WHITE);
        mShadowPaint.setShadowLayer(mShadowRadius, 0, 0, 0x2A000000);
        setWillNotDraw(false);
        applyPadding();
    }

    public void setTopShow(boolean topShow) {
        mTopShow = topShow;
        applyPadding();
        invalidate();
    }

    private void applyPadding() {
        int r = (int) mShadowRadius;
        setPadding(r, mTopShow ? r : 0, r, r);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRect(rect, mShadowPaint);
        super.onDraw(canvas);
    }
}
