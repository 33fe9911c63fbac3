/*
 * A RecyclerView that advances its position every autoPlayInterval milliseconds by re-posting one
 * Runnable on a WeakHandler, and reports position changes to one listener. Auto-play continues
 * only after setData has given more than one item. Touches stop it on down and restart it on up or
 * cancel, and window visibility pauses or resumes it. currentPosition is shared between the timer,
 * which increments it, and scroll-state callbacks, which overwrite it with the first fully visible
 * item. A LinearLayoutManager must be set, since the scroll callback casts to it.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrovan.library.utils.Logger;
import com.youth.banner.WeakHandler;

public class KmBanner extends RecyclerView {

    public interface OnPositionChangedListener{
        void onPositionChanged(int position);
    }


    /**
     * Item count from setData; auto-play and scroll tracking act only when it exceeds one.
     */
    private int itemCount;

    /**
     * Position last reported to the listener; the timer increments it and scroll callbacks
     * overwrite it.
     */
    private int currentPosition = 0;

    private WeakHandler handler = new WeakHandler();
    /**
     * Delay in milliseconds between automatic advances.
     */
    private long autoPlayInterval = 5000;

    private OnPositionChangedListener selectedListener;

    public void stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable);
    }

    public KmBanner(Context context) {
        this(context,null);
    }

    public KmBanner(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public KmBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 设置自动轮播
     */
    private final Runnable autoPlayRunnable = new Runnable() {

        @Override
        public void run() {
            // With zero or one item the runnable exits without re-posting, so auto-play stops
            // until started again.
            if (itemCount > 1){
                currentPosition++;
                // A view that is not VISIBLE clears all pending handler work and neither scrolls
                // nor re-posts.
                if (getVisibility() != VISIBLE){
                    pauseAutoPlay();
                    return;
                }
                Logger.logPair("----position---","curr:"+currentPosition+" count:"+itemCount);

                if (selectedListener != null){
                    selectedListener.onPositionChanged(currentPosition);
                }
                // Position 0 jumps without animation and any other position scrolls smoothly; both
                // branches re-post the runnable for the next tick.
                if(currentPosition == 0) {
                    scrollToPosition(currentPosition);
                    handler.postDelayed(autoPlayRunnable, autoPlayInterval);
                } else {
                    smoothScrollToPosition(currentPosition);
                    handler.postDelayed(autoPlayRunnable, autoPlayInterval);
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN stops the timer so it does not scroll during a touch; release, cancel or
        // outside events restart it with a full interval. The event is always passed on to
        // RecyclerView.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                startAutoPlay();
                break;
            case MotionEvent.ACTION_DOWN:
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Runs when a drag starts and when scrolling settles to idle, so the listener hears the
        // position at both moments; the settling state is ignored.
        if (itemCount > 1 && (state == RecyclerView.SCROLL_STATE_DRAGGING
                || state == RecyclerView.SCROLL_STATE_IDLE)) {
            // NO_POSITION comes back when no item is fully visible, and the previous position is
            // then kept.
            int position = ((LinearLayoutManager) getLayoutManager())
                    .findFirstCompletelyVisibleItemPosition();
            if (position != NO_POSITION) {
                currentPosition = position;
                Logger.logPair("----position---","mCurrentPosition:"+position+" count:"+itemCount);
                if (selectedListener != null){
                    selectedListener.onPositionChanged(currentPosition);
                }
            }
        }
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE restarts with a full interval only when there is more than one item; GONE and
        // INVISIBLE clear all pending handler work.
        switch (visibility){
            case VISIBLE:
                if (itemCount > 1){
                    startAutoPlay();
                }
                Logger.logPair("----position---","VISIBLE");
                break;
            case GONE:
                pauseAutoPlay();
                Logger.logPair("----position---","GONE");

                break;
            case INVISIBLE:
                pauseAutoPlay();
                Logger.logPair("----position---","INVISIBLE");

                break;
        }
    }

    /**
     * Resets to position 0 and starts the timer whatever the count; with one item the first tick
     * just exits.
     */
    public void setData(int count){
        itemCount = count;
        currentPosition = 0;
        startAutoPlay();
    }

    public void setOnSelectedViewListener(KmBanner.OnPositionChangedListener listener){
        selectedListener = listener;
    }

    public void pauseAutoPlay() {
        // A null token removes every pending callback and message on this handler, not only
        // autoPlayRunnable.
        handler.removeCallbacksAndMessages(null);
    }


    public void startAutoPlay() {
        // Removing first leaves a single pending tick, so repeated calls, such as one per
        // ACTION_UP, restart the delay instead of stacking timers.
        handler.removeCallbacks(autoPlayRunnable);
        handler.postDelayed(autoPlayRunnable, autoPlayInterval);
    }
}
