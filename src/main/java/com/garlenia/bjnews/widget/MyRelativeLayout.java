/*
 * A RelativeLayout that can swallow all touch input while a loading flag is set through
 * setIsloading.
 */
package com.garlenia.bjnews.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {


    public MyRelativeLayout(Context context) {
        super(context);
    }


    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //是否正在加载
    private boolean loading = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While loading, true is returned before dispatch, so neither the children nor this layout
        // ever see the event.
        if (loading) {
            return loading;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setIsloading(boolean isloading) {
        this.loading = isloading;
    }


}
