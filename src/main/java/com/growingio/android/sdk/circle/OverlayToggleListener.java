/*
 * Forwards a toggle's checked state to the edit window's toggleOverlay. Unlike the option
 * listeners, it leaves the saved flag untouched.
 */
package com.growingio.android.sdk.circle;

import android.widget.CompoundButton;

class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    final EditWindow editWindow;

    OverlayToggleListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editWindow.toggleOverlay(isChecked);
    }
}
