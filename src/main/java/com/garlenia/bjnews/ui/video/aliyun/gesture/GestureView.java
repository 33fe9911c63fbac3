/*
 * Feeds every touch to a GestureDetector whose callbacks forward to one GestureListener, and
 * watches for the finger lifting so it can report the end of a scroll. Scroll amounts are passed
 * as fractions of the view's width or height and are measured from the first touch point, not from
 * the previous step. The owning player sets hideType and screenLocked, which decide whether the
 * layer may reappear and which gestures get through.
 */
package com.garlenia.bjnews.ui.video.aliyun.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.garlenia.bjnews.ui.video.aliyun.c.PlayerStates;

/**
 * 手势层: turns touches on the player into taps, double taps and scrolls. Horizontal scrolls
 * seek, vertical scrolls on the left or right half change brightness or volume. While the screen
 * is locked only single taps pass.
 */
public class GestureView extends View {

    private final GestureDetector detector;
    private GestureListener gestureListener;
    private PlayerStates.PlayState hideType = PlayerStates.PlayState.Normal;
    private boolean screenLocked;
    private boolean scrolling;

    public GestureView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null && !screenLocked) {
                    gestureListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                // A zero width or height would make the percentages divide by zero, and a null
                // down event leaves no start point to measure from.
                if (gestureListener == null || screenLocked || down == null || getWidth() == 0 || getHeight() == 0) {
                    return false;
                }
                scrolling = true;
                // Both deltas run from the gesture's start, so each call reports the whole drag so
                // far, and deltaY is flipped so that dragging up is positive; on a 1000 px wide
                // view, a drag 250 px right and 40 px down gives onHorizontalScroll(0.25, current
                // x).
                float deltaX = move.getX() - down.getX();
                float deltaY = down.getY() - move.getY();
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    gestureListener.onHorizontalScroll(deltaX / getWidth(), move.getX());
                } else if (down.getX() < getWidth() / 2f) {
                    gestureListener.onLeftScroll(deltaY / getHeight(), move.getY());
                } else {
                    gestureListener.onRightScroll(deltaY / getHeight(), move.getY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Only onScroll sets scrolling, so onGestureEnd fires once per finished drag and never
        // after a plain tap.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false;
            if (gestureListener != null) {
                gestureListener.onGestureEnd();
            }
        }
        return handled;
    }

    public void setOnGestureListener(GestureListener listener) {
        this.gestureListener = listener;
    }

    public void show() {
        if (hideType != PlayerStates.PlayState.End) {
            setVisibility(VISIBLE);
        }
    }

    /**
     * After End the layer stays hidden until setHideType/resetHideType clears it.
     */
    public void hide(PlayerStates.PlayState hideType) {
        if (this.hideType != PlayerStates.PlayState.End) {
            this.hideType = hideType;
        }
        setVisibility(GONE);
    }

    public void setHideType(PlayerStates.PlayState hideType) {
        this.hideType = hideType;
    }

    public void resetHideType() {
        this.hideType = PlayerStates.PlayState.Normal;
    }

    public void setScreenLockStatus(boolean locked) {
        this.screenLocked = locked;
    }

    public interface GestureListener {
        void onHorizontalScroll(float percent, float value);

        void onLeftScroll(float percent, float value);

        void onRightScroll(float percent, float value);

        void onGestureEnd();

        void onSingleTap();

        void onDoubleTap();
    }
}
