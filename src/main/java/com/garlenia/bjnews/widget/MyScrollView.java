/*
 * Scrolls normally but, while scrolled to the top, turns vertical drags into a zoom of the child
 * with id sl_layout found after inflation. The first move at the top records an anchor Y; dragging
 * down scales the child's width and height by one shared factor, and dragging up shrinks it back
 * toward its first measured size. Fields carry the gesture state between events, and UP or CANCEL
 * clears only the anchor and pull flag, so the child keeps its current size until a later drag
 * changes it.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import cn.com.bjnews.hengshui.R;

/**
 * 放大背景图
 */
public class MyScrollView extends NestedScrollView {

    private View slLayout;

    private int originalWidth;
    private int originalHeight;

    private int pullStartHeight;
    /**
     * Anchor Y of the current zoom gesture; -1 means none has been recorded yet.
     */
    private int pullDownY = -1;
    private boolean isPullDown = false;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        slLayout = findViewById(R.id.sl_layout);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (slLayout == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Once content has scrolled away from the top, moves scroll normally and no zoom
                // happens.
                if (getScrollY() != 0) {
                    Log.e("tag1", "getScrollY =" + getScrollY() +
                            ",mPullDownY =" + pullDownY +
                            ",getY =" + event.getY() +
                            ",getHeight =" + slLayout.getHeight() +
                            ",mIsPullDown =" + isPullDown);
                    return super.onTouchEvent(event);
                }
                // The first move at the top only records the anchor and consumes that event.
                if (!isPullDown && getScrollY() == 0 && pullDownY == -1) {
                    pullDownY = (int) event.getY();
                    return true;
                }

                if (!isPullDown) {
                    if ((int) (event.getY() - pullDownY) < 0) {
                        // Captures the natural size the first time a gesture needs it; every scale
                        // factor is computed relative to this size.
                        if (originalHeight == 0) {
                            originalHeight = slLayout.getHeight();
                            originalWidth = slLayout.getWidth();
                        }

                        // Dragging up while the child is at its natural size is a normal scroll,
                        // not a shrink.
                        if (slLayout.getHeight() == originalHeight) {
                            Log.e("tag2", "getScrollY =" + getScrollY() +
                                    ",mPullDownY =" + pullDownY +
                                    ",getY =" + event.getY() +
                                    ",getHeight =" + slLayout.getHeight() +
                                    ",mIsPullDown =" + isPullDown);
                            return super.onTouchEvent(event);
                        }

                        isPullDown = true;
                        // Later moves scale from the size the child had when this gesture began.
                        pullStartHeight = slLayout.getHeight();
                        int pullOrigWidth = slLayout.getWidth();
                    } else {
                        isPullDown = true;

                        if (originalHeight == 0) {
                            originalHeight = slLayout.getHeight();
                            originalWidth = slLayout.getWidth();
                        }

                        pullStartHeight = slLayout.getHeight();
                        int pullOrigWidth = slLayout.getWidth();
                    }
                }


                int dis = (int) (event.getY() - pullDownY);
                if (isPullDown && dis > 0) {
                    // Half the drag distance is added to the start height; e.g. original 200x400,
                    // start 200, dis 100 gives 250, factor 1.25, size 250x500, leftMargin -50,
                    // capped at a factor of 3.17.
                    int newHeight = (int) (pullStartHeight + dis * 0.5F);
                    float mul = ((float) newHeight / originalHeight);
                    if (mul > 3.17f) {
                        mul = 3.17f;
                    }

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) slLayout.getLayoutParams();
                    lp.width = (int) (originalWidth * mul);
                    lp.height = (int) (originalHeight * mul);


                    // A negative left margin of half the extra width keeps the enlarged child
                    // centred horizontally.
                    lp.leftMargin = -(lp.width - originalWidth)/2;
                    slLayout.requestLayout();

                    return true;
                }

                // dis of 0 leaves isPullDown false, so the event falls through to normal
                // scrolling.
                isPullDown = dis < 0;
                if (isPullDown) {
                    int newHeight = (int) (pullStartHeight + dis * 0.5F);
                    float mul = ((float) newHeight / originalHeight);
                    // e.g. start height 300, dis -100 gives 250, factor 1.25 over an original 200;
                    // the floor of 1 keeps the child from shrinking below its natural size.
                    if (mul < 1f) {
                        mul = 1f;
                    }

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) slLayout.getLayoutParams();
                    lp.width = (int) (originalWidth * mul);
                    lp.height = (int) (originalHeight * mul);

                    lp.leftMargin = -(lp.width - originalWidth)/2;
                    slLayout.requestLayout();
                    return true;
                }


                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Ends the gesture so the next move at the top records a fresh anchor.
                isPullDown = false;
                pullDownY = -1;
                break;
        }
        return super.onTouchEvent(event);
    }




}
