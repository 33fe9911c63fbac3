/*
 * Callback that receives two strings, policyName and mature, when a name changes.
 */
package com.garlenia.bjnews.callback;

public interface  NameListener {
    public void onNameChanged(String policyName, String mature);
}
