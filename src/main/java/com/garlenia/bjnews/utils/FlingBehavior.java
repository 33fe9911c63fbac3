/*
 * Extends the AppBarLayout behavior so that a downward fling in a RecyclerView carries on into the
 * app bar once the list hits its top. onNestedPreFling attaches the shared FlingScrollListener and
 * stores the fling's parameters on it. onNestedFling fixes the sign of the velocity using the
 * direction recorded by onNestedPreScroll, and for upward-content flings it resets the distance
 * counter. When the list goes idle at position 0, the listener scales the stored velocity and
 * hands it to superFling, then detaches itself and clears its state.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 监听RecyclerView的惯性滑动，在其滚动到顶部时把剩余的滑动交给AppBarLayout
 */
public final class FlingBehavior extends AppBarLayout.Behavior {
    /**
     * True when the last nested pre-scroll had dy > 0. onNestedFling uses it to make the
     * velocity's sign match the real drag direction.
     */
    private boolean scrollingDown;
    FlingScrollListener scrollListener;

    public FlingBehavior(Context c, AttributeSet attrs) {
        super(c, attrs);
        scrollListener = new FlingScrollListener(c);
    }

    public boolean superFling(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, float velocityX, float velocityY,
                              boolean consumed) {
        // Lets the inner listener reach the base fling handling directly, skipping this class's
        // override and its sign correction.
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            // Removing before adding keeps exactly one registration even when several flings start
            // on the same list.
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.addOnScrollListener(scrollListener);
            scrollListener.coordinatorLayout = coordinatorLayout;
            scrollListener.appBarLayout = child;
            scrollListener.target = target;
            scrollListener.velocityX = velocityX;
            scrollListener.velocityY = velocityY;
            scrollListener.consumed = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Flips velocityY whenever its sign disagrees with the last pre-scroll direction. For
        // example, -3000 while scrollingDown is true becomes 3000.
        if (velocityY > 0 && !scrollingDown || velocityY < 0 && scrollingDown) {
            velocityY = velocityY * -1;
        }
        // Only negative velocity (a fling toward the top of the content) refreshes the listener's
        // state. Resetting scrolledDistance to 0 starts counting the distance this fling covers.
        if (target instanceof RecyclerView && velocityY < 0) {
            scrollListener.coordinatorLayout = coordinatorLayout;
            scrollListener.appBarLayout = child;
            scrollListener.target = target;
            scrollListener.velocityX = velocityX;
            scrollListener.velocityY = velocityY;
            scrollListener.consumed = consumed;
            scrollListener.scrolledDistance = 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Runs after super so the app bar consumes its share first; only the sign of dy is kept,
        // for the next fling.
        scrollingDown = dy > 0;
    }

    /**
     * Holds the last fling's parameters between the fling callbacks and the moment the
     * RecyclerView settles. It is shared by every RecyclerView the behavior attaches it to.
     */
    public class FlingScrollListener extends RecyclerView.OnScrollListener {
        int scrolledDistance = 0;
        CoordinatorLayout coordinatorLayout;
        AppBarLayout appBarLayout;
        View target;
        float velocityX;
        float velocityY;
        boolean consumed;

        public FlingScrollListener(Context c) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (appBarLayout != null && target != null && coordinatorLayout != null &&
                        target instanceof RecyclerView
                ) {
                    RecyclerView rv = (RecyclerView) target;
                    View targetChild = recyclerView.getChildAt(0);
                    // Passes only when the first laid-out child is adapter item 0 and sits exactly
                    // at y 0, so the list can scroll no further up.
                    if (recyclerView.getChildAdapterPosition(targetChild) == 0 && targetChild.getY() == 0) { //滚动到头了
                        // Reduces the fling by the share of travel the list already used. For
                        // example, velocityY -6000, app bar height 600 and scrolledDistance -1400
                        // give -6000 / 2000 * 600 = -1800.
                        int velocity = (int) (velocityY / (appBarLayout.getMeasuredHeight() + Math.abs(scrolledDistance)) * appBarLayout.getMeasuredHeight());
                        superFling(coordinatorLayout, appBarLayout, target, velocityX, velocity, false);
                    }
                    // Detaches after each settle, so the listener stays active only for flings
                    // that onNestedPreFling registered.
                    rv.removeOnScrollListener(this);
                }
                // Nulls the references so a later idle event without a new fling fails the null
                // check and does nothing.
                reset();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Sums signed dy, so scrolling toward the top makes the total negative. Only its
            // absolute value is used above.
            scrolledDistance += dy;
        }

        public void reset() {
            scrolledDistance = 0;
            appBarLayout = null;
            target = null;
            coordinatorLayout = null;
            velocityX = 0;
            velocityY = 0;
        }
    }
}
