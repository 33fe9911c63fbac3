/*
 * Checked-change listener that expands or collapses the edit window's label panel and keeps its
 * hint and toggle text in step.
 */
package com.growingio.android.sdk.circle;

import android.view.View;
import android.widget.CompoundButton;

import app.view.ResourceUtil;

class LabelCollapseListener implements CompoundButton.OnCheckedChangeListener {
    final EditWindow editWindow;

    LabelCollapseListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        editWindow.labelPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        // The hint shows only when the panel is expanded and contentCheck is unchecked. Expanded
        // with content checked, for example, hides it.
        editWindow.labelHint.setVisibility((isChecked && !editWindow.contentCheck.isChecked()) ? View.VISIBLE : View.GONE);
        // The label text is looked up by resource name, collapse text when expanded and expand
        // text when collapsed.
        editWindow.labelToggle.setText(ResourceUtil.getString(isChecked ? "growing_label_collapse_text" : "growing_label_expand_text"));
    }
}
