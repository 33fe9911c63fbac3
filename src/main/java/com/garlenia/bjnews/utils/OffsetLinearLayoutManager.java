/*
 * Makes a LinearLayoutManager whose vertical scroll offset counts real pixels instead of an
 * estimate. After each layout pass it records the height of every laid-out child by adapter
 * position. The offset is the sum of the recorded heights of all items above the first visible
 * one, plus how far that item is scrolled out of view.
 */
package com.garlenia.bjnews.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录item的高度，用来计算RecyclerView的滚动偏移
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Keyed by adapter position, and entries are only added or overwritten. Items never laid out
     * count as zero height, and heights left over from a changed data set remain in the map.
     */
    private Map<Integer, Integer> itemHeights = new HashMap<>();

    /**
     * 根据记录的item高度计算垂直方向的滚动偏移
     */
    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int firstVisibleItemPosition = findFirstVisibleItemPosition();
            // The first visible item's top sits at a negative y once it is partly scrolled off, so
            // negating it gives the hidden pixels. For example, y -40 with earlier heights 100,
            // 120 and 80 gives 340.
            int scrollOffsetY = -(int) findViewByPosition(firstVisibleItemPosition).getY();
            //累加所有滚过item的高度
            for (int index = 0; index < firstVisibleItemPosition; index++) {
                scrollOffsetY += itemHeights.get(index) == null ? 0 : itemHeights.get(index);
            }
            return scrollOffsetY;
        } catch (Exception e) {
            // Also covers NO_POSITION (-1), for which findViewByPosition returns null and the
            // dereference throws, so 0 is reported.
            return 0;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View itemView = getChildAt(index);
            //记录每个item的高度
            itemHeights.put(getPosition(itemView), itemView.getHeight());
        }
    }

    protected OffsetLinearLayoutManager() {
        super(null);
    }
}
