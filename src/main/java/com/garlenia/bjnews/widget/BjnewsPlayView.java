/*
 * Draws a circle outline and, inside it, a shape chosen by progress: two vertical bars with arcs,
 * morphing pieces of a triangle, or a filled right-pointing triangle. onSizeChanged derives all
 * geometry from the view size, including unit, the center, two arc rectangles, and the triangle
 * path whose length PathMeasure measures. onDraw depends on those values and picks one of five
 * progress ranges, cutting parts of the triangle with PathMeasure.getSegment. With progress at its
 * initial 1, onDraw takes the last branch and fills the whole triangle.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.res.values.attrs.AppStyleables;

import cn.com.bjnews.hengshui.R;

public class BjnewsPlayView extends View {

    private Paint linePaint;

    private Paint circlePaint;

    private Paint fillPaint;

    private Path trianglePath;

    private Path playPath;

    private PathMeasure pathMeasure;

    private RectF leftArc;

    private RectF rightArc;

    /**
     * Perimeter of the closed triangle. Segments are chosen as fractions of it. Example: with unit
     * 18, the vertical edge is 64.8 and each slanted edge is about 48.4, so the perimeter is about
     * 161.7.
     */
    private float pathLength;

    /**
     * One tenth of circleDiameter. It is the scale for every bar, arc and triangle coordinate.
     * Example: width 200 gives a diameter of 180 and a unit of 18.
     */
    private int unit;

    private int centerX;

    private int centerY;

    private int circleDiameter;

    /**
     * Used only for the height of rightArc. drawCircle uses circleDiameter for its radius.
     */
    private int circleHeight;

    public static int DEFAULT_STATE = 1;
    public static int DEFAULT_LINE_COLOR = Color.WHITE;
    public static int DEFAULT_CIRCLE_COLOR = Color.WHITE;
    /**
     * Used as a pixel stroke width, read with getInteger rather than as a dimension.
     */
    public static int DEFAULT_LINE_WIDTH = 14;
    public static int DEFAULT_CIRCLE_WIDTH = 12;

    /**
     * 当前状态
     */
    private int currentState = DEFAULT_STATE;

    /**
     * 进度
     */
    private float progress = 1;


    public BjnewsPlayView(Context context) {
        this(context, null);
    }

    public void setDuration(int duration) {
    }

    public int getCurrentState() {
        return currentState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, circleDiameter / 2, circlePaint);
        if (progress < 0) {
            //画两根线
            canvas.drawLine(centerX + unit, centerY - unit * 1.6f + unit * 10 * progress, centerX + unit, centerY + unit * 1.6f + unit * 10 * progress, linePaint);
            canvas.drawLine(centerX - unit, centerY - unit * 1.6f, centerX - unit, centerY + unit * 1.6f, linePaint);
            //画完整的右边圆弧
            canvas.drawArc(rightArc, -105, 360, false, linePaint);

        } else if (progress <= 0.3) {
            //画两根线
            canvas.drawLine(centerX + unit, centerY - unit * 1.6f + 3.2f * unit / 0.3f * progress, centerX + unit, centerY + unit * 1.6f, linePaint);
            canvas.drawLine(centerX - unit, centerY - unit * 1.6f, centerX - unit, centerY + unit * 1.6f, linePaint);

            // At 0 the sweep would be zero, so the small arc is skipped. At 0.3 it sweeps 0.3 ×
            // 600 = 180°.
            if (progress != 0) {
                //画左边圆弧
                canvas.drawArc(leftArc, 0, progress * 600, false, linePaint);
            }
            //画右边圆弧
            canvas.drawArc(rightArc, progress * 360 - 105, (1 - progress) * 360, false, linePaint);

        } else if (progress <= 0.6) {
            // The small arc's start moves forward while its sweep shrinks, reaching 0° at progress
            // 0.6 (180 − 0.3 × 600).
            canvas.drawArc(leftArc, (progress - 0.3f) * 600, 180 - (progress - 0.3f) * 600, false, linePaint);

            playPath.reset();
            // The triangle segment starts at 2% of its length. Its end grows from 38% at progress
            // 0.3 to 80% at 0.6 (0.42 / 0.3 × 0.3 + 0.38).
            pathMeasure.getSegment(pathLength * 0.02f, pathLength * 0.42f / 0.3f * (progress - 0.3f) + pathLength * 0.38f, playPath, true);
            canvas.drawPath(playPath, linePaint);
            //画右边圆弧
            canvas.drawArc(rightArc, progress * 360 - 105, (1 - progress) * 360, false, linePaint);

        } else if (progress <= 0.8) {
            playPath.reset();
            // Both ends slide by the same amount: the start from 2% to 22% and the end from 80% to
            // 100% as progress goes from 0.6 to 0.8.
            pathMeasure.getSegment(pathLength * 0.2f / 0.2f * (progress - 0.6f) + pathLength * 0.02f, pathLength * 0.2f / 0.2f * (progress - 0.6f) + pathLength * 0.8f, playPath, true);
            canvas.drawPath(playPath, linePaint);
            //画右边圆弧
            canvas.drawArc(rightArc, progress * 360 - 105, (1 - progress) * 360, false, linePaint);
        } else {
            playPath.reset();
            // For progress below 1 the start is negative, and PathMeasure clamps it to 0. The
            // whole triangle is taken and drawn with the filled paint.
            pathMeasure.getSegment(10 * unit * (progress - 1), pathLength, playPath, true);
            canvas.drawPath(playPath, fillPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The circle takes 90% of the width. Its height, used for rightArc, takes 90% of the view
        // height.
        circleDiameter = w * 9 / 10;
        circleHeight = h * 9 / 10;

        unit = circleDiameter / 10;
        centerX = w / 2;
        centerY = h / 2;
        // A 2 × unit square below the center. Example with unit 18: x from centerX − 18 to centerX
        // + 18, y from centerY + 10.8 to centerY + 46.8.
        leftArc = new RectF(centerX - unit, centerY + unit * 0.6f, centerX + unit, centerY + unit * 2.6f);
        rightArc = new RectF(centerX - circleDiameter / 2, centerY - circleHeight / 2, centerX + circleDiameter / 2, centerY + circleHeight / 2);

        trianglePath.reset();
        // The vertices are the bottom-left, the top-left (each 1.8 × unit from center), and the
        // tip at centerX + unit. close() adds the vertical edge to the measured length.
        trianglePath.moveTo(centerX - unit, centerY + unit * 1.8f);
        trianglePath.lineTo(centerX - unit, centerY - unit * 1.8f);
        trianglePath.lineTo(centerX + unit, centerY);
        trianglePath.close();

        pathMeasure.setPath(trianglePath, false);
        pathLength = pathMeasure.getLength();
    }

    public BjnewsPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppStyleables.BjnewsPlayView);

        int lineColor = typedArray.getColor(R.styleable.BjnewsPlayView_lineColor, DEFAULT_LINE_COLOR);
        int circleColor = typedArray.getColor(R.styleable.BjnewsPlayView_circleColor, DEFAULT_CIRCLE_COLOR);
        int lineWidth = typedArray.getInteger(R.styleable.BjnewsPlayView_lineWidth, DEFAULT_LINE_WIDTH);
        int circleWidth = typedArray.getInteger(R.styleable.BjnewsPlayView_circleWidth, DEFAULT_CIRCLE_WIDTH);

        // All attributes are read before recycle. After that the TypedArray cannot be used.
        typedArray.recycle();
        // Draws this view in a software layer instead of hardware.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        // Rounds path corners with a radius of 1. The fill paint uses the same effect.
        linePaint.setPathEffect(new CornerPathEffect(1));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(circleWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);

        // The fill uses the line color and width, so the filled triangle matches the stroked
        // shapes.
        fillPaint.setColor(lineColor);
        fillPaint.setStrokeWidth(lineWidth);
        fillPaint.setPathEffect(new CornerPathEffect(1));

        trianglePath = new Path();
        playPath = new Path();

        pathMeasure = new PathMeasure();

    }

}
