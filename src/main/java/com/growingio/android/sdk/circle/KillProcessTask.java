/*
 * Runnable that ends the current app process by killing its own pid.
 */
package com.growingio.android.sdk.circle;

class KillProcessTask implements Runnable {
    KillProcessTask(CircleManager circleManager) {

    }

    @Override
    public void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
