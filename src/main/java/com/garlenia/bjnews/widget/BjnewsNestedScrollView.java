/*
 * A NestedScrollView that keeps its vertical scroll offset across layout passes and passes every
 * scroll change to an optional ScrollListener. The same listener type is used by
 * BjnewsRecyclerView.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class BjnewsNestedScrollView extends NestedScrollView {
    public BjnewsNestedScrollView(@NonNull Context context) {
        super(context);
    }

    public BjnewsNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BjnewsNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 把原来的scrollY保存一下
        int scrollY = getScrollY();
        super.onLayout(changed, l, t, r, b);
        // Layout can move the offset, for example when content size changes. Restoring it keeps
        // the reader's place. The horizontal offset is set to 0 by this call.
        if (scrollY != getScrollY()) {
            // 如果scrollY改变了，就把scrollY再滚回去
            scrollTo(0, scrollY);
        }
    }


    /**
     * Public, and also assignable through setCallbacks. When it is null, scroll changes are not
     * reported.
     */
    public ScrollListener callbacks;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Forwarded after super so the view's own scroll handling has already run.
            callbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setCallbacks(ScrollListener callbacks) {
        this.callbacks = callbacks;
    }

    public interface ScrollListener {
        /**
         * @param l    Current horizontal scroll origin.
         * @param t    Current vertical scroll origin.
         * @param oldl Previous horizontal scroll origin.
         * @param oldt Previous vertical scroll origin.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
