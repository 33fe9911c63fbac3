/*
 * An ImageView that clips its drawing to a rectangle with separately chosen rounded corners.
 * setCornerRadius writes radii into an array, and onDraw rebuilds a path from the current size on
 * every draw and clips the canvas before the image is drawn. All radii start at 0, so the view is
 * square until they are set. setCornerRadius does not invalidate the view, so a change shows at
 * the next draw.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 使用ImageView自定义圆角，只支持src图片的方式
 * 自定义了四个方向圆角
 */
public class TopRoundImageView extends AppCompatImageView {
    private Path path;
    private RectF rect;
    /**
     * Holds x and y radius pairs in the order Path.addRoundRect uses: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] cornerRadii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};

    public TopRoundImageView(Context context) {
        this(context, null);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPath();
    }

    private int dpToPx(float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 8 dp at density 2.75 gives
        // 22.5, which becomes 22.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f);

    }

    /**
     * 分别按左上，右上，右下，左下设置角度
     *
     * @param dp          圆角大小
     */
    public void setCornerRadius(boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft, int dp) {
        // Corners passed as false keep their previous radius, so repeated calls only overwrite the
        // corners that are flagged.
        if (cornerRadii != null && cornerRadii.length == 8) {
            //上左、上右、下右、下左
            if (topLeft) {
                cornerRadii[0] = dpToPx(dp);
                cornerRadii[1] = dpToPx(dp);

            }

            if (topRight) {
                cornerRadii[2] = dpToPx(dp);
                cornerRadii[3] = dpToPx(dp);
            }

            if (bottomRight) {
                cornerRadii[4] = dpToPx(dp);
                cornerRadii[5] = dpToPx(dp);
            }

            if (bottomLeft) {
                cornerRadii[6] = dpToPx(dp);
                cornerRadii[7] = dpToPx(dp);
            }
        }
    }

    private void initPath() {
        path = new Path();
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The clip covers the whole view and ignores padding.
        rect.set(0, 0, w, h);
        path.reset();
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        // Clipping before super.onDraw keeps image pixels outside the curves from being drawn.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
