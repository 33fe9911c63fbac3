/*
 * Traversal callback that adds each visited node lying inside the overlay's visible area to
 * matchedTags, with a scaled ElementRect attached. It writes into the overlay's shared viewRect as
 * scratch space.
 */
package com.growingio.android.sdk.circle;

import android.text.TextUtils;

import com.growingio.android.sdk.models.ElementRect;
import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewTraverseCallback;

import app.view.IndexPattern;

class CollectCallback extends ViewTraverseCallback {
    final CircleOverlay overlay;

    CollectCallback(final CircleOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void visit(final ViewNode node) {
        final boolean inList = IndexPattern.isInListView(node.view);
        // List-view nodes are taken even if ignored or lacking an xpath; other nodes need both.
        if (inList || !node.ignored && !TextUtils.isEmpty(node.xpath)) {
            IndexPattern.getViewRect(node.view, this.overlay.viewRect, node.fullScreen);
            if (CircleOverlay.isRectInArea(this.overlay, this.overlay.visibleArea, this.overlay.viewRect)) {
                // Each value is multiplied by the scale and truncated: left 101 at scale 0.5 gives
                // x "50".
                final double scale = ScreenUtil.getScale();
                final ElementRect rect = new ElementRect();
                rect.x = String.valueOf((int) (this.overlay.viewRect.left * scale));
                rect.y = String.valueOf((int) (this.overlay.viewRect.top * scale));
                rect.width = String.valueOf((int) (this.overlay.viewRect.width() * scale));
                rect.height = String.valueOf((int) (this.overlay.viewRect.height() * scale));
                node.rect = rect;
                // Inserting at index 0 puts later-visited nodes first.
                this.overlay.matchedTags.add(0, node);
            }

        }
    }
}
