/*
 * Single-method callback that receives the new int position when it changes.
 */
package com.garlenia.bjnews.callback;

public interface  PositionListener {
    public void onPositionChanged(int position);

}
