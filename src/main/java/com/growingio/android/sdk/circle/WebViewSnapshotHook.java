/*
 * View-tree hook that, for each WebView tagged by EventDispatcher, counts a request in the
 * manager's hybridSnapshotCount and calls the page's _vds_hybrid.snapshotAllElements script.
 * Untagged WebViews and all other views are skipped.
 */
package com.growingio.android.sdk.circle;

import android.webkit.WebView;

import app.view.IndexPattern;

import com.growingio.android.sdk.collection.EventDispatcher;
import com.growingio.android.sdk.models.ViewNode;
import com.growingio.android.sdk.models.ViewNodeHandler;

class WebViewSnapshotHook extends ViewNodeHandler {
    final CircleManager circleManager;

    WebViewSnapshotHook(CircleManager circleManager) {
        this.circleManager = circleManager;
    }

    @Override
    public void handle(ViewNode data) {
        if (data.view instanceof WebView && EventDispatcher.isTagged((WebView) data.view)) {
            // The count rises before the JavaScript call, so it counts requests sent, not replies
            // received.
            circleManager.hybridSnapshotCount++;
            IndexPattern.callJavaScript((WebView) data.view,
                    "_vds_hybrid.snapshotAllElements");
        }
    }
}
