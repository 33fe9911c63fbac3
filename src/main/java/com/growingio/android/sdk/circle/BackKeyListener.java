/*
 * Key listener for a dialog that lets Back close an EditWindow's detail panel while that panel is
 * shown.
 */
package com.growingio.android.sdk.circle;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final EditWindow editWindow;

    BackKeyListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // It acts only on ACTION_UP while detailView is shown, and returning true consumes the
        // key. Any other key passes on to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && editWindow.detailView.isShown()) {
            editWindow.hideDetailView();
            return true;
        }
        return false;
    }
}
