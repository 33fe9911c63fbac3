/*
 * Click listener that dismisses the EditWindow it was built with, whichever view was clicked.
 */
package com.growingio.android.sdk.circle;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final EditWindow editWindow;

    DismissClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onClick(View v) {
        this.editWindow.dismiss();
    }
}
