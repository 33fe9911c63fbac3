/*
 * A nested scroll view that stops consuming move events that push past an edge it has already
 * reached; every other touch goes to the normal NestedScrollView handling.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MyInnerScrollView extends NestedScrollView {

    public MyInnerScrollView(Context context) {
        super(context);
    }

    public MyInnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInnerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Y of the last ACTION_DOWN; moves never update it, so each move is compared with where the
     * finger first went down.
     */
    private int lastTouchY = 0;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View child = getChildAt(0);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchY = (int)event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Finger now above its press point with the bottom already showing: e.g. down at
                // 300, move at 250, scrollY 400 + height 600 >= child 1000, so the event is not
                // consumed.
                if (this.lastTouchY > event.getY() && child != null && getScrollY() + getMeasuredHeight() >= child.getMeasuredHeight()) {
                    return false;
                } else if (this.lastTouchY < event.getY() && getScrollY() <= 0) {
                    return false;
                }

                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }
}
