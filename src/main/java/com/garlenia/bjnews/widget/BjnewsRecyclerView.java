/*
 * A RecyclerView that forwards each onScrollChanged call to an optional listener. The listener
 * uses the interface declared in BjnewsNestedScrollView, so one listener implementation can serve
 * both containers.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class BjnewsRecyclerView extends RecyclerView {

    public BjnewsRecyclerView(@NonNull Context context) {
        super(context);
    }

    public BjnewsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BjnewsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Public and nullable. It can be replaced through setCallbacks at any time, and null stops
     * forwarding.
     */
    public BjnewsNestedScrollView.ScrollListener callbacks;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Called after super with the same four values the view received.
            callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setCallbacks(BjnewsNestedScrollView.ScrollListener callbacks) {
        this.callbacks = callbacks;
    }

}
