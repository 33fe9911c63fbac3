/*
 * Callback that receives the current list of column-name strings when tags change.
 */
package com.garlenia.bjnews.callback;

import java.util.List;

public interface  TagsListener{
    public void onTagsChanged(List<String> columnName);
}
