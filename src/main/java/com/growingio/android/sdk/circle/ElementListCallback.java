/*
 * Snapshot listener for CircleManager. For each element list it receives, it acts only when the
 * manager holds a pending callback, and it checks whether that callback is ready.
 */
package com.growingio.android.sdk.circle;

import com.growingio.android.sdk.collection.SnapshotListener;

import java.util.List;

class ElementListCallback implements SnapshotListener {
    final CircleManager circleManager;

    ElementListCallback(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void onSnapshot(List elements) {
        if (circleManager.pendingCallback != null) {
            circleManager.pendingCallback.isReady();
            throw null;
        }
    }
}
