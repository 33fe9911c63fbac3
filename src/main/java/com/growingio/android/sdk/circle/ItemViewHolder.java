/*
 * Holds the icon and text views of one element list row.
 */
package com.growingio.android.sdk.circle;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    ImageView imageView;
    TextView textView;

    ItemViewHolder(ElementListAdapter elementListAdapter) {
    }
}
