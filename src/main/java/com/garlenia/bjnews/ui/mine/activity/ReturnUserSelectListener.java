/*
 * Selection handler for the return dialog: picking a person sends the article back to that user
 * and role through the activity, then dismisses its current dialog; confirm does nothing.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;

import com.garlenia.bjnews.widget.BottomEditDialog;

class ReturnUserSelectListener implements BottomEditDialog.OnBottomActionListener {
    final MobileEditGraphArticleDetailActivity outer;

    ReturnUserSelectListener(MobileEditGraphArticleDetailActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm(View v) {

    }

    @Override
    public void onSelect(View v, String role, String userId) {
        outer.returnArticle(outer.relateUuid, userId, role, outer.userId);
        outer.dialog.dismiss();
    }
}
