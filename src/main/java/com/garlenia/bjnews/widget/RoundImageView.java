/*
 * Clips an image view to a rounded rectangle or a circle by painting a mask over the drawn image.
 * shapeType picks the mode from the roundShape attribute: 1 uses cornerRadius from roundCorner, 2
 * uses half the shorter side, and any other value draws the image unclipped. onLayout builds the
 * RoundRectShape on the first changed layout and resizes it on later ones. onDraw lets the image
 * draw, then paints that shape with a DST_IN black paint so only pixels inside it stay. A hardware
 * layer gives the mask its own offscreen target to composite against.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

import java.util.Arrays;

/**
 * 圆角矩形、圆角方形、圆形。
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * 1 = rounded rectangle, 2 = circle; only these two values make onDraw apply the mask.
     */
    private int shapeType = 0;
    private float cornerRadius = 0f;
    private Paint paint;
    private Shape shape;

    public RoundImageView(Context context) {
        super(context);
        initAttributes(null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Gives the view its own layer so the DST_IN mask cuts the image itself, not what lies
            // behind the view.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppStyleables.RoundImageView);
            shapeType = a.getInt(R.styleable.RoundImageView_roundShape, 0);
            cornerRadius = a.getDimension(R.styleable.RoundImageView_roundCorner, 0);
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        // DST_IN keeps already drawn pixels only where the mask shape is opaque, so the colour
        // only needs full alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Restoring to the count taken before save() undoes any extra saves left by the parent's
        // draw too.
        final int saveCount = canvas.getSaveCount();
        canvas.save();

        super.onDraw(canvas);
        // The shape is null until the first changed layout, so draws before that show the plain
        // image.
        if ((shapeType == 1 || shapeType == 2) && shape != null) {
            shape.draw(canvas, paint);
        }

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            if (shapeType == 2) {
                // Circle radius is half the shorter side, e.g. 200x100 gives 50.
                cornerRadius = Math.min(getWidth(), getHeight()) / 2f;
            }
            if (shape == null) {
                // Radii are filled once, when the shape is first created; later layouts only
                // resize, keeping the first radius.
                float[] radii = new float[8];
                Arrays.fill(radii, cornerRadius);
                shape = new RoundRectShape(radii, null, null);
            }
            shape.resize(getWidth(), getHeight());
        }
    }

}
