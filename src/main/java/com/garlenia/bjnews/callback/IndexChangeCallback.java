/*
 * Single-method callback that is invoked with an int when an index changes.
 */
package com.garlenia.bjnews.callback;

public interface IndexChangeCallback {
    void onIndexChanged(int left);
}
