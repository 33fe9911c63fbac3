/*
 * Listener with paired hooks for a tab being selected and unselected, by index.
 */
package com.garlenia.bjnews.callback;

public interface TabSelectionListener {
    void onTabSelected(int tabIndex);
    void onTabUnselected(int tabIndex);
}
