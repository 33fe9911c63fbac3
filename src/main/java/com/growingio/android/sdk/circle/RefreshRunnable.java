/*
 * Runs CircleManager's pendingCallback, but does nothing when the activity reference is cleared or
 * no callback is pending.
 */
package com.growingio.android.sdk.circle;

class RefreshRunnable implements Runnable {
	final CircleManager manager;

	RefreshRunnable(CircleManager manager) {
		this.manager = manager;
	}


	@Override
	public void run() {
		if (manager.activityRef.get() == null) {
			return;
		}
		if (manager.pendingCallback != null) {
			manager.pendingCallback.call();
			throw null;
		}
	}
}
