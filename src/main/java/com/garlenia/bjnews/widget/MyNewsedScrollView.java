/*
 * Adds no behaviour: each constructor only forwards to the matching NestedScrollView constructor,
 * so it measures and scrolls exactly like its parent class.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MyNewsedScrollView extends NestedScrollView {


    public MyNewsedScrollView(Context context) {
        super(context);
    }


    public MyNewsedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MyNewsedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

}
