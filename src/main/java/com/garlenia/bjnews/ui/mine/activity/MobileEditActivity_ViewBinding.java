/*
 * Finds the edit-list screen's four views by id in a source view and assigns them to the
 * activity's fields, throwing if any is missing or has the wrong type. No listeners are attached
 * here, since the activity sets its own. unbind nulls the fields and may run only once.
 */
package com.garlenia.bjnews.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MobileEditActivity_ViewBinding implements Unbinder {
    private MobileEditActivity target;

    public MobileEditActivity_ViewBinding(MobileEditActivity target, View source) {
        this.target = target;

        target.ivEditListBack = Utils.findRequiredViewAsType(source, R.id.ivEditListBack, "field 'ivEditListBack'", ImageView.class);
        target.mWkhStateLayout = Utils.findRequiredViewAsType(source, R.id.mWkhStateLayout, "field 'mWkhStateLayout'", WkhStateLayout.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlEditList, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.rvEditList = Utils.findRequiredViewAsType(source, R.id.rvEditList, "field 'rvEditList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before nulling the views makes a second unbind call throw
        // IllegalStateException instead of silently repeating.
        MobileEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivEditListBack = null;
        target.mWkhStateLayout = null;
        target.srlRefresh = null;
        target.rvEditList = null;
    }
}
