/*
 * Callback that reports a tab index, split into first selection and reselection.
 */
package com.garlenia.bjnews.callback;

public interface  TabChangeListener{
    public void onTabSelected(int index);


    public void onTabReselected(int index);

}
