package com.norrovan.library.utils;

import android.app.Activity;

/**
 * 滑动返回帮助类
 */
public class SwipeBackHelper extends cn.bingoogolapple.swipebacklayout.b_2 {
    /**
     * Adds nothing; it only passes the activity and listener to its superclass.
     */
    public SwipeBackHelper(Activity activity, cn.bingoogolapple.swipebacklayout.b_2.b_3 swipeBackListener) {
        super(activity, swipeBackListener);
    }
}
