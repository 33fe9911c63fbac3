/*
 * Handles row taps in EditWindow's list, acting by the type of adapter the list currently holds.
 */
package com.growingio.android.sdk.circle;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.growingio.android.sdk.models.CircleElement;
import com.growingio.android.sdk.models.ViewNode;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final EditWindow editWindow;

    ItemClickListener(EditWindow editWindow) {
        this.editWindow = editWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Adapter adapter = this.editWindow.listView.getAdapter();
        // With tag rows, the position indexes editWindow.tags and the node goes to
        // EditWindow.selectTag.
        if (adapter instanceof TagListAdapter) {
            ViewNode tag = (ViewNode) this.editWindow.tags.get(pos);
            EditWindow.selectTag(this.editWindow, tag);
        } else if (this.editWindow.listView.getAdapter() instanceof ElementListAdapter) {
            this.editWindow.selectedElement = (CircleElement) this.editWindow.elements.get(pos);
            ((ElementListAdapter) this.editWindow.listView.getAdapter()).setSelectedElement(this.editWindow.selectedElement);
        }
    }
}
