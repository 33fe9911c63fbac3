/*
 * Click listener that shows a tip anchored to the clicked view, with text from the
 * growing_label_strict_position_desc string resource.
 */
package com.growingio.android.sdk.circle;

import android.view.View;

import app.view.ResourceUtil;

class StrictPositionClickListener implements View.OnClickListener {
    final EditWindow editWindow;

    StrictPositionClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onClick(View v) {
        editWindow.showTip(v, ResourceUtil.getString("growing_label_strict_position_desc"));
    }
}
