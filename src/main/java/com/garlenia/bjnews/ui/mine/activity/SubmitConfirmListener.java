/*
 * Confirm handler for the submit dialog: onConfirm starts the activity's audit submission, then
 * dismisses its current dialog; selection events are ignored.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import com.garlenia.bjnews.widget.BottomEditDialog;

class SubmitConfirmListener implements BottomEditDialog.OnBottomActionListener {
    final MobileEditGraphArticleDetailActivity outer;

    SubmitConfirmListener(MobileEditGraphArticleDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(View v) {
        outer.submitAudit();
        outer.dialog.dismiss();
    }

    @Override
    public void onSelect(View v, String role, String userId) {

    }
}
