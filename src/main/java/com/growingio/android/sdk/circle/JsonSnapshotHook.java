/*
 * View-tree hook for CircleManager that reacts only to web views and asks the manager's
 * EventBuilder to take a snapshot for them. All other views are ignored.
 */
package com.growingio.android.sdk.circle;

import android.view.View;
import android.webkit.WebView;

import app.view.ViewTypeChecker;

import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewNodeHandler;

import org.json.JSONArray;

class JsonSnapshotHook extends ViewNodeHandler {
    final CircleManager circleManager;

    JsonSnapshotHook(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void handle(ViewNode event) {
        // The instanceof test catches platform WebView instances, and ViewTypeChecker.isWebView
        // covers other view types that the checker classifies as web views.
        if (event.view instanceof WebView
                || ViewTypeChecker.isWebView(event.view)) {
            View view = event.view;
            JSONArray dataArray = new JSONArray();
            circleManager.getSnapshotManager().snapshot();
            throw null;
        }
    }
}
