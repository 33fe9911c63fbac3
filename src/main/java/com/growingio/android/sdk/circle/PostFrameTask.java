/*
 * Runnable that, when run, posts a new FrameRefreshTask through ThreadUtil rather than refreshing
 * anything itself.
 */
package com.growingio.android.sdk.circle;

import app.view.ThreadUtil;

class PostFrameTask implements Runnable {
    final CircleManager circleManager;

    PostFrameTask(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void run() {
        ThreadUtil.post(new FrameRefreshTask(this));
    }
}
