/*
 * Radio group listener: it marks the window unsaved, refreshes the mode views, then calls
 * onOptionChanged, in that order so the change handler sees the updated views.
 */
package com.growingio.android.sdk.circle;

import android.widget.RadioGroup;

class ModeRadioListener implements RadioGroup.OnCheckedChangeListener {
    final EditWindow editWindow;

    ModeRadioListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        editWindow.saved = false;
        editWindow.updateModeViews();
        editWindow.onOptionChanged();
    }
}
