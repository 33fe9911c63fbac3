/*
 * A Scroller that uses 1000 ms instead of a requested 200 ms, and also for calls that give no
 * duration; any other duration passes through unchanged.
 */
package com.garlenia.bjnews.widget2;

import android.content.Context;
import android.widget.Scroller;

public class ScrollerWithDuration extends Scroller {
    private int defaultDuration = 1000;

    public ScrollerWithDuration(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Only exactly 200 is replaced, so a request for 250 stays at 250.
        if (duration == 200) {
            super.startScroll(startX, startY, dx, dy, defaultDuration);
        }else {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, defaultDuration);
    }
}
