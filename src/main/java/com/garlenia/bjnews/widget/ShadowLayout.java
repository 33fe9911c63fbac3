/*
 * Frame layout that paints a rounded-rectangle drop shadow as its own background bitmap. At
 * construction it reads radius, blur, offsets and colour from attributes. It then sets padding of
 * blur plus the absolute offset on each side, so children sit inside the shadow margin. When the
 * size changes to a positive value, it rebuilds the background if none exists yet, if
 * invalidateOnSizeChanged is set or if needsRedraw is set. onLayout also rebuilds when needsRedraw
 * is set, and both paths clear that flag. createShadowBitmap draws a transparent-filled rounded
 * rectangle with a shadow layer into an alpha-only bitmap of the view's size.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

public class ShadowLayout extends FrameLayout {

    /**
     * Radius, blur and offsets are in pixels, as getDimension returns them.
     */
    private float cornerRadius;
    private float shadowBlur;
    private float shadowDy;
    private float shadowDx;
    private int shadowColor;
    /**
     * True by default, so every positive size change regenerates the shadow.
     */
    private boolean invalidateOnSizeChanged = true;
    private boolean needsRedraw = false;

    public ShadowLayout(Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Returning 0 stops the background bitmap from an earlier size from setting a minimum size
        // for the view.
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    private void initShadow(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);

        // E.g. blur 8 and dx -3 give 11px on left and right; this replaces any padding given in
        // XML.
        int paddingH = (int) (shadowBlur + Math.abs(shadowDx));
        int paddingV = (int) (shadowBlur + Math.abs(shadowDy));

        setPadding(paddingH, paddingV, paddingH, paddingV);
    }

    /**
     * Read attributes from xml
     *
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = obtainTypedArray(context, attrs, AppStyleables.ShadowLayout);
        if (a == null) {
            return;
        }

        try {
            // Radius and blur default to the dp_4 dimension; offsets default to 0.
            cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, getResources().getDimension(R.dimen.dp_4));
            shadowBlur = a.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, getResources().getDimension(R.dimen.dp_4));
            shadowDx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
            shadowDy = a.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
            shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, getResources().getColor(R.color.default_shadow_color));
        } finally {
            // Recycled in finally so the array is released even if a read throws.
            a.recycle();
        }
    }

    private TypedArray obtainTypedArray(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    //设置背景
    private void updateBackground(int width, int height) {
        // The fill is transparent, so the shape only shows through its shadow layer.
        Bitmap output = createShadowBitmap(width, height, cornerRadius, shadowBlur, shadowDx, shadowDy,
                shadowColor, Color.TRANSPARENT);

        BitmapDrawable drawable = new BitmapDrawable(getResources(), output);
        // Older API levels use setBackgroundDrawable; newer ones use setBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsRedraw) {
            needsRedraw = false;
            updateBackground(right - left, bottom - top);
        }
    }

    /**
     * @param changed indicates is redraw shadow
     */
    public void setInvalidateShadowOnSizeChanged(boolean changed) {
        invalidateOnSizeChanged = changed;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Bitmap.createBitmap rejects zero or negative sizes, so those are skipped.
        if (width <= 0 || height <= 0) {
            return;
        }
        if (getBackground() == null || invalidateOnSizeChanged || needsRedraw) {
            needsRedraw = false;
            updateBackground(width, height);
        }
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius, float shadowRadius,
                                      float dx, float dy, int shadowColor, int fillColor) {

        // ALPHA_8 keeps only the alpha channel of what is drawn.
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(output);

        // Inset by the blur radius on every side so the blurred edge stays inside the bitmap.
        RectF shadowRect = new RectF(
                shadowRadius,
                shadowRadius,
                shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        // An offset of either sign shrinks the rectangle by its absolute size at both ends, e.g.
        // height 100, radius 8, dy 4 gives top 12 and bottom 88.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }


        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // The layout preview's edit mode skips the shadow layer.
        if (!isInEditMode())
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);

        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        return output;
    }

}
