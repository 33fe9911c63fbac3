/*
 * Subclass of BGASwipeBackHelper that only forwards the activity and its swipe-back delegate to
 * the parent constructor.
 */
package com.norrovan.library.utils;

import android.app.Activity;

/**
 * 滑动返回帮助类
 */
public class SwipeBackHelper extends cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper {
    public SwipeBackHelper(Activity activity, cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.Delegate swipeBackListener) {
        super(activity, swipeBackListener);
    }
}
