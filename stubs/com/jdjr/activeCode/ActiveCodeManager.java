/*
 * Stands in for the JD speech SDK's licence activation (com.jdjr.activeCode.ActiveCodeManager).
 * No licence can be had here, so it always refuses: CheckActiveCode never reports an active code
 * (0), and getActiveFile answers asynchronously with an error.
 */
package com.jdjr.activeCode;

import android.content.Context;

public class ActiveCodeManager {

    /** The code for "this device holds no activation for the id". */
    public static final int ERROR_NOT_ACTIVATED = -1;

    public interface ActiveCodeCallback {
        void onGetActiveFile(int errorCode, String errorMsg);
    }

    public ActiveCodeManager(Context context) {
    }

    public int CheckActiveCode(String activeId) {
        return ERROR_NOT_ACTIVATED;
    }

    public void getActiveFile(final String activeId, final ActiveCodeCallback callback) {
        new Thread(() -> callback.onGetActiveFile(ERROR_NOT_ACTIVATED,
                "no activation file for " + activeId), "ActiveCodeManager").start();
    }
}
