/*
 * Runnable that reports the manager's pending event as a page change, using "touch" when no event
 * name is pending. It then clears both pending fields so the same event is not reported twice.
 */
package com.growingio.android.sdk.circle;

class FlushPendingEventTask implements Runnable {
    final CircleManager circleManager;

    FlushPendingEventTask(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void run() {
        circleManager.onPageChanged(
                circleManager.pendingEventName != null ? circleManager.pendingEventName : "touch",
                null);
        circleManager.pendingElements = null;
        circleManager.pendingEventName = null;
    }
}
