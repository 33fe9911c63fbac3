/*
 * Runnable that, given a selected node and a live activity, shows its whole row or column in the
 * tags window, hides the circle view and marks the node selected.
 */
package com.growingio.android.sdk.circle;

import android.app.Activity;
import android.widget.Toast;

import com.growingio.android.sdk.models.ViewNode;

import vendor.circle.android.core.util.ViewHelper;

class SelectRunnable implements Runnable {
    final CircleOverlay panel;

    SelectRunnable(CircleOverlay panel) {
        this.panel = panel;
    }


    @Override
    public void run() {
        Activity activity = CircleManager.getInstance().getActivity();
        if (this.panel.selectedNode != null && activity != null) {
            // Synthetic node for the selected node's parent view, copying its page path, window
            // prefix, clickable flag and type.
            ViewNode node = new ViewNode(null, this.panel.selectedNode.parentView, -2, 0, true, true, true, this.panel.selectedNode.pagePath, this.panel.selectedNode.windowPrefix, this.panel.selectedNode.clickable, this.panel.selectedNode.nodeType, null);
            this.panel.tagsWindow.showTag(node);
            this.panel.circleView.setVisibility(8);
            this.panel.nodeSelected = true;
            boolean isColumn = ViewHelper.isVerticalList(this.panel.selectedNode.view);
            // The toast says column or row depending on whether the view is in a vertical list.
            Toast.makeText(activity, "已选中整" + (isColumn ? "列" : "行"), 0).show();
        }

    }
}
