/*
 * Runnable that, when run, acts only while its CircleManager is active, and then reads
 * ConfigManager's running state.
 */
package com.growingio.android.sdk.circle;

import com.growingio.android.sdk.collection.ConfigManager;

class CheckEditableTask implements Runnable {
    final CircleManager circleManager;

    CheckEditableTask(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void run() {
        if (circleManager.isActive()) {
            ConfigManager.getInstance().isRunning();
            throw null;
        }
    }
}
