/*
 * Makes a LinearLayoutManager whose smooth scrolls always finish with the target item's top
 * aligned to the list's top edge, whatever its direction or current position.
 */
package com.garlenia.bjnews.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

 public class TopLayoutManager extends LinearLayoutManager {



    private class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and returns the gap between the container's top and the item's
         * top. For example, an item at 300 with boxStart 0 yields -300, which moves it up to the
         * top.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                                    int snapPreference) {
            // 距离ViewGroup最顶部高度
            return (boxStart - viewStart);
        }

    }

    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Used for every smooth scroll this manager starts, so the top alignment also applies to
        // RecyclerView.smoothScrollToPosition.
        TopSmoothScroller linearSmoothScroller =
                new TopSmoothScroller(recyclerView.getContext());
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
