/*
 * Confirm handler for the publish dialog: onConfirm publishes the activity's article with its user
 * and audit ids, then dismisses the activity's current dialog; selection events are ignored.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import com.garlenia.bjnews.widget.BottomEditDialog;

class PublishConfirmListener implements BottomEditDialog.OnBottomActionListener {
    final MobileEditGraphArticleDetailActivity outer;

    PublishConfirmListener(MobileEditGraphArticleDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(View v) {
        outer.publish(outer.userId, outer.auditId);
        outer.dialog.dismiss();
    }

    @Override
    public void onSelect(View v, String role, String userId) {

    }
}
