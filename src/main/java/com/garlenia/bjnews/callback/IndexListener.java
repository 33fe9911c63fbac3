/*
 * Single-method callback that receives an int position when an index changes.
 */
package com.garlenia.bjnews.callback;

public interface  IndexListener {
    public void onIndexChanged(int position);
}
