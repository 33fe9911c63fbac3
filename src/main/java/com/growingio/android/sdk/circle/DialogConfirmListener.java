/*
 * Dialog click handler that calls CircleManager's killApp for any button; the editor argument is
 * ignored.
 */
package com.growingio.android.sdk.circle;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    DialogConfirmListener(CircleEditor editor) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CircleManager.getInstance().killApp();
    }
}
