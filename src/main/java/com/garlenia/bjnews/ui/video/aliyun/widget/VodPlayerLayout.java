/*
 * Provides a RelativeLayout that claims every touch event reaching its own onTouchEvent.
 */
package com.garlenia.bjnews.ui.video.aliyun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VodPlayerLayout extends RelativeLayout {

    public VodPlayerLayout(Context context) {
        this(context, null);
    }

    public VodPlayerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodPlayerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event, so a touch that reaches this layout does not fall
        // through to its parent, and later events of the same gesture come here.
        return true;
    }
}
