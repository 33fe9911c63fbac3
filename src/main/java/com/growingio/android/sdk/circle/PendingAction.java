/*
 * Deferred action that CircleManager queries with isReady and runs with execute.
 */
package com.growingio.android.sdk.circle;

class PendingAction {

    public boolean isReady() {
        throw null;
    }

    public void execute() {
        throw null;
    }
}
