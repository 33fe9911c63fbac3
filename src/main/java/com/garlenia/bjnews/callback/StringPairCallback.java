/*
 * Single-method callback that returns a result as two strings.
 */
package com.garlenia.bjnews.callback;

public interface StringPairCallback{
    void onResult(String style, String s);
}
