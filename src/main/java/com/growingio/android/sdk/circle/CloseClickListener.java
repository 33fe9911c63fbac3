/*
 * Click listener that closes its EditWindow each time the attached view is clicked.
 */
package com.growingio.android.sdk.circle;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final EditWindow editWindow;

    CloseClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onClick(View v) {
        editWindow.close();
    }
}
