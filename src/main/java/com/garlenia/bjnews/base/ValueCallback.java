/*
 * Callback for a change in a first and last visible position, plus a duration.
 */
package com.garlenia.bjnews.base;

public interface ValueCallback {

    /**
     * 值发生改变
     */
    void onValuesChanged(int firstVisiblePosition, int lastVisiblePosition, int duration);
}
