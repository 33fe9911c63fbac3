/*
 * Traversal callback that collects the nodes under the overlay's touch point into matchedTags,
 * preferring list items once any is found.
 */
package com.growingio.android.sdk.circle;

import android.text.TextUtils;

import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraverseCallback;

import app.view.IndexPattern;

class PanelCallback extends ViewTraverseCallback {
    final CircleOverlay overlay;

    PanelCallback(CircleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean shouldVisit(ViewNode tag) {
        if (CircleOverlay.isVisibleView(tag.view)) {
            IndexPattern.getViewRect(tag.view, this.overlay.viewRect, tag.fullScreen);
            return this.overlay.viewRect.contains(this.overlay.touchPoint.x, this.overlay.touchPoint.y);
        }

        return false;
    }

    @Override
    public void visit(ViewNode tag) {
        boolean inList = IndexPattern.isInListView(tag.view);
        if (inList || !tag.ignored && !TextUtils.isEmpty(tag.xpath)) {
            // Once a list-view node is seen, hasListItem stays true and later non-list nodes are
            // skipped; nodes added earlier stay.
            if (!this.overlay.hasListItem && inList) {
                this.overlay.hasListItem = true;
            }

            if (!this.overlay.hasListItem || inList) {
                this.overlay.matchedTags.add(0, tag);
            }
        }

    }
}
