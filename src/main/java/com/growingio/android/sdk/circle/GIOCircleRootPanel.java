/*
 * FrameLayout used as the circle UI's root panel, adding no behavior; its three constructors
 * mirror FrameLayout's so it can be built in code or inflated with attributes and style.
 */
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 圈选根面板
 */
public class GIOCircleRootPanel extends FrameLayout {
    public GIOCircleRootPanel(Context context) {
        super(context);
    }

    public GIOCircleRootPanel(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public GIOCircleRootPanel(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
