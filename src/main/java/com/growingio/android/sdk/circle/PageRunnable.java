/*
 * Runnable calling CircleManager's onPageChanged with "page" and a null second argument.
 */
package com.growingio.android.sdk.circle;

class PageRunnable implements Runnable {
	final CircleManager manager;

	PageRunnable(CircleManager manager) {
		this.manager = manager;
	}


	@Override
	public void run() {
		manager.onPageChanged("page", null);
	}
}
