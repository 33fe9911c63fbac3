/*
 * A SeekBar that can draw white dots over its track at times taken from a dot list, scaled against
 * duration, and that reports presses near a dot through a ValueCallback instead of moving the
 * thumb. onMeasure stores the track width, view height and dot radius that both drawing and hit
 * testing use. The x position of a dot is dotime * trackWidth / duration. Dots are drawn only when
 * hasDots is true and duration is above zero, and hit testing also needs a positive duration.
 */
package com.garlenia.bjnews.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.ValueCallback;
import com.garlenia.bjnews.model.VideoInfoResponse;

import java.util.ArrayList;
import java.util.List;

// 绘制拖动点
public class StrokeSeekBar extends AppCompatSeekBar {
    // 绘制
    private final Paint paint = new Paint();

    // 轨迹的总长
    private int trackWidth;

    // 点的半径
    private int dotRadius;

    // 控件高度
    private int viewHeight;

    // 拉动点是否有值
    private boolean hasDots;

    // 拉动点的位置
    private List<VideoInfoResponse.DataBean.DotBean> dots = new ArrayList<>();

    // 记录是否是拉点事件
    private boolean dotPressed = false;
    // 时间总长
    private long duration;

    /**
     * Every constructor calls initPaint, so the dot paint is set up whichever one the layout
     * inflater uses.
     */
    public StrokeSeekBar(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        int color = ContextCompat.getColor(getContext(), R.color.white);
        paint.setAntiAlias(true); //抗锯齿
        //颜色
        paint.setColor(color);
        //透明度
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
    }

    public StrokeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StrokeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDots(canvas);
    }

    @Override
    @SuppressLint("NewApi")
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The third argument, 1, has no bits in MEASURED_STATE_MASK, so the result is a plain
        // size; the start and end padding are then removed to get the track length.
        trackWidth = SeekBar.resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(), widthMeasureSpec, 1)
                - getPaddingStart() - getPaddingEnd();
        viewHeight = SeekBar.resolveSizeAndState(getPaddingBottom() + getPaddingTop() + getMeasuredHeight(), heightMeasureSpec, 1);
        // The minimum height serves as the dot radius. A dot's rectangle is 2 * radius wide but
        // only radius tall, so drawArc draws an ellipse.
        dotRadius = getMinimumHeight();
    }

    @SuppressLint("NewApi")
    private void drawDots(Canvas canvas) {
        if (hasDots) {
            if (duration > 0) {
                for (int i = 0; i < dots.size(); i++) {
                    RectF oval;
                    // Dots past the end of the duration are drawn at the end of the track.
                    if (dots.get(i).getDotime() > duration) {
                        oval = new RectF(Long.valueOf(trackWidth - dotRadius).intValue() + getPaddingStart(),
                                (viewHeight - dotRadius) / 2,
                                Long.valueOf(trackWidth + dotRadius).intValue() + getPaddingStart(),
                                (viewHeight + dotRadius) / 2);
                    } else {
                        // The multiplication is done in long before the division. Example: dotime
                        // 30000, duration 60000, trackWidth 600, radius 6 and paddingStart 20 give
                        // a centre at 300 and a rectangle from 314 to 326.
                        oval = new RectF(Long.valueOf(dots.get(i).getDotime() * trackWidth / duration - dotRadius).intValue() + getPaddingStart(),
                                (viewHeight - dotRadius) / 2,
                                Long.valueOf(dots.get(i).getDotime() * trackWidth / duration + dotRadius).intValue() + getPaddingStart(),
                                (viewHeight + dotRadius) / 2);
                    }
                    //绘制点的形状以及位置
                    canvas.drawArc(oval, 0, 360, true, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dots are hit-tested only on ACTION_DOWN; dotPressed then holds for the move and up
        // events of the same gesture.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dotPressed = false;
            touchX = event.getX();
            touchY = event.getY();
            for (int i = 0; !dotPressed && i < dots.size() && duration > 0; i++) {
                // The hit band is ±2 * radius around the dot centre, which is wider than the drawn
                // dot. It is offset by the left padding.
                int left = Long.valueOf((dots.get(i).getDotime() * trackWidth / duration) - dotRadius * 2).intValue() + getPaddingLeft();
                int right = Long.valueOf((dots.get(i).getDotime() * trackWidth / duration) + dotRadius * 2).intValue() + getPaddingLeft();
                if (touchX > left && touchX < right) {
                    dotPressed = true;
                    // rawX minus x gives the view's left edge on screen, so offsetX is the dot
                    // centre in screen coordinates. offsetY is the view's top edge on screen.
                    int offsetX = (int) (event.getRawX() - touchX + Long.valueOf(dots.get(i).getDotime() * trackWidth / duration + getPaddingLeft()).intValue());
                    int offsetY = (int) (event.getRawY() - touchY);
                    listener.onValuesChanged(offsetX, offsetY, i);
                } else {
                    dotPressed = false;
                }
            }
        }
        // The gesture is consumed so the thumb does not jump to the dot.
        if (dotPressed) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float touchX;
    private float touchY;
    private ValueCallback listener;

    /**
     * Must use the same units as getDotime; a value of zero or less turns off both drawing and hit
     * testing.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }
}
