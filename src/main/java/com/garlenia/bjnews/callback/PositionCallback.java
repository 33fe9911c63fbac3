/*
 * Single-method callback that reports a new int position to its listener.
 */
package com.garlenia.bjnews.callback;

public interface PositionCallback {
    void onPositionChanged(int position);
}
