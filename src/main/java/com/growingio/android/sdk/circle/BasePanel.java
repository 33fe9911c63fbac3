/*
 * FrameLayout subclass that CircleTipLayout and TagsWindow extend as their common base.
 */
package com.growingio.android.sdk.circle;

import android.content.Context;
import android.widget.FrameLayout;

public class BasePanel extends FrameLayout {
    public BasePanel(Context context) {
        super(context);
    }
}
