/*
 * A plain holder that groups a TextView with a position, a width and a height; it has no
 * behaviour.
 */
package com.garlenia.bjnews.widget;

import android.widget.TextView;

public class TextViewHolder {
    public TextView textView;
    public int position;
    public int width;
    public int height;

}
