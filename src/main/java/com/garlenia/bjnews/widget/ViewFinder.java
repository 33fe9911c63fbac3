/*
 * A scanner overlay that, whenever its size changes, computes a framing rectangle centred by
 * default. It darkens the area outside that rectangle, outlines it, and draws a scan line that
 * moves down through it. Each scan-line draw posts a delayed invalidation of the frame's interior,
 * so onDraw repeats about every 20 ms while the view is drawn. Nothing is drawn before the first
 * size change creates the rectangle.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.shouzhong.scanner.IViewFinder;

public class ViewFinder extends View implements IViewFinder {
    //扫描框宽度占View宽度的比例，以及扫描框高度与宽度的比例
    private float widthRatio = 0.8f;
    /**
     * The frame height is this fraction of the frame width; a width of 1080 gives a frame of 864
     * by 486.
     */
    private float heightRatio = 0.5625f;

    //扫描框的绘制区域
    private Rect framingRect;

    //自定义扫描框的左边和上边
    private int customLeft = -1;
    /**
     * -1 means centre along that axis.
     */
    private int customTop = -1;

    //扫描线的Y坐标偏移值
    private int scanLineOffset;


    private int scanLineColor = 0xffeeeeee;
    private int maskColor = 0x60000000;
    private int borderColor = 0xffeeeeee;

    //扫描线的画笔
    private Paint scanLinePaint;
    private Paint maskPaint;
    private Paint borderPaint;

    //扫描框边框厚度
    private int borderWidth = 4;

    public ViewFinder(Context context) {
        super(context);
        // Makes sure onDraw is called for this View.
        setWillNotDraw(false);

        scanLinePaint = new Paint();
        scanLinePaint.setColor(scanLineColor);
        scanLinePaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint();
        maskPaint.setColor(maskColor);

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE); //设置空心
        borderPaint.setStrokeWidth(borderWidth); //边框粗细
        borderPaint.setAntiAlias(true);

    }

    //绘制扫描线
    private void drawScanLine(Canvas canvas) {
        Rect framingRect = getFramingRect();
        // The line is 5 px tall and inset 10 px from the frame's top, left and right.
        int top = framingRect.top + 10 + scanLineOffset;
        int bottom = top + 5;
        canvas.drawRect(framingRect.left + 10, top, framingRect.right - 10, bottom, scanLinePaint);
        // The offset grows by 2 on each frame and goes back to 0 once it passes the frame height
        // minus 25; a 486-tall frame wraps after 461.
        scanLineOffset = framingRect.bottom - framingRect.top - 25 < scanLineOffset ? 0 : scanLineOffset + 2;
        //局部刷新，不刷新整个View
        postInvalidateDelayed(20, framingRect.left + 10, framingRect.top + 10, framingRect.right - 10, framingRect.bottom - 10);
    }

    private void drawBorder(Canvas canvas) {
        Rect frame = this.getFramingRect();
        canvas.drawRect(frame, borderPaint);
    }

    //绘制扫描框外部的阴影部分
    private void drawMask(Canvas canvas) {
        //获取视图的宽高
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect framingRect = getFramingRect();
        // Four bands, above, left, right and below the frame, cover everything outside it.
        canvas.drawRect(0, 0, width, framingRect.top, maskPaint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom, maskPaint);
        canvas.drawRect(framingRect.right, framingRect.top, width, framingRect.bottom, maskPaint);
        canvas.drawRect(0, framingRect.bottom, width, height, maskPaint);
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        //这个方法会被多次调用，实际的使用是扫描线是不停的上下移动的
        //而且扫描框周边的阴影，边框也是在重复绘制的
        if (getFramingRect() == null)
            return;
        //绘制扫描框外面的阴影部分
        drawMask(canvas);
        //绘制边框
        drawBorder(canvas);
        //绘制扫描线
        drawScanLine(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateFramingRect();
    }

    private synchronized void updateFramingRect() {
        Point viewResolution = new Point(getWidth(), getHeight());
        int width;
        int height;
        int leftOffset;
        int topOffset;
        width = (int) (getWidth() * widthRatio);
        height = (int) (heightRatio * width);

        // Example: a 1080 by 1920 view with an 864 by 486 frame gets a left of 108 and a top of
        // 717.
        leftOffset = customLeft < 0 ? (viewResolution.x - width) / 2 : customLeft;
        topOffset = customTop < 0 ? (viewResolution.y - height) / 2 : customTop;

        framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }
}
