/*
 * Click handler that animates the EditWindow panel between its collapsed and expanded heights over
 * 300 ms and flips the expanded flag.
 */
package com.growingio.android.sdk.circle;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 圈选面板展开和收缩监听器
 */
class ToggleClickListener implements View.OnClickListener {
    final EditWindow editWindow;

    ToggleClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onClick(View v) {
        // Animation begins from the panel's current on-screen height, not a stored size.
        int startHeight = this.editWindow.panelView.getHeight();
        int targetHeight;
        if (this.editWindow.expanded) {
            targetHeight = this.editWindow.collapsedHeight;
        } else {
            targetHeight = this.editWindow.expandedHeight;
        }

        ValueAnimator animator = ValueAnimator.ofInt(startHeight, targetHeight);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new HeightUpdateListener(this));
        animator.setDuration(300L).start();
        EditWindow window = this.editWindow;
        // The flag flips as the animation starts, so a second tap reverses direction even before
        // the first animation finishes.
        window.expanded = !window.expanded;
    }
}
