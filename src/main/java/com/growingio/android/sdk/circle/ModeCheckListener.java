/*
 * Checkbox listener: any change first marks the edit window unsaved and then calls
 * onOptionChanged, so that call already sees the unsaved state.
 */
package com.growingio.android.sdk.circle;

import android.widget.CompoundButton;

class ModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final EditWindow editWindow;

    ModeCheckListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editWindow.saved = false;
        editWindow.onOptionChanged();
    }
}
