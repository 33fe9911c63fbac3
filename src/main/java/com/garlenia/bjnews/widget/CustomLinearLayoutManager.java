package com.garlenia.bjnews.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * scrollEnabled为false时禁止滚动
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    /**
     * Defaults to false. The override of canScrollVertically() returns true only when this flag and the parent both
     * allow it.
     */
    private boolean scrollEnabled;

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    protected CustomLinearLayoutManager() {
        super(null);
    }
}
