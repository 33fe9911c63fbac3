/*
 * Resizes the EditWindow panel on each animation frame of ToggleClickListener's animator.
 */
package com.growingio.android.sdk.circle;

import android.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ToggleClickListener owner;

    HeightUpdateListener(ToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The Integer cast relies on the animator being built with ValueAnimator.ofInt.
        this.owner.editWindow.panelView.getLayoutParams().height = (Integer) animation.getAnimatedValue();
        this.owner.editWindow.panelView.requestLayout();
    }
}
