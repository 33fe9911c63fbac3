/*
 * Click listener that clears its EditWindow's flagSet. A click while flagSet is already false
 * changes nothing.
 */
package com.growingio.android.sdk.circle;

import android.view.View;

class ClearFlagClickListener implements View.OnClickListener {
    final EditWindow editWindow;

    ClearFlagClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onClick(View v) {
        if (editWindow.flagSet) {
            editWindow.flagSet = false;
        }
    }
}
