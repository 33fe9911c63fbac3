/*
 * Toggle listener that marks the edit window unsaved, applies the show or hide choice through
 * toggleShowHide, and then calls onOptionChanged so the change handler sees the new state.
 */
package com.growingio.android.sdk.circle;

import android.widget.CompoundButton;

class ShowHideToggleListener implements CompoundButton.OnCheckedChangeListener {
    final EditWindow editWindow;

    ShowHideToggleListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editWindow.saved = false;
        editWindow.toggleShowHide(isChecked);
        editWindow.onOptionChanged();
    }
}
