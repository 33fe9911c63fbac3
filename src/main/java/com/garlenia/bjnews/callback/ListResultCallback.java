/*
 * Single-method callback that delivers a loaded list of strings.
 */
package com.garlenia.bjnews.callback;

import java.util.List;

public interface ListResultCallback {
    void onLoaded(List<String> result);
}
