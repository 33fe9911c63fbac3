/*
 * Looks up the list and refresh views of PopularColumnFragment in the inflated layout and assigns
 * them to its fields; unbind sets them back to null.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PopularColumnFragment_ViewBinding implements Unbinder {
    private PopularColumnFragment target;

    public PopularColumnFragment_ViewBinding(PopularColumnFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing or its view is of another type, so
        // the layout must declare both views.
        target.rvNewslist = Utils.findRequiredViewAsType(source, R.id.rv_newslist, "field 'rvNewslist'", RecyclerView.class);
        target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PopularColumnFragment target = this.target;
        // unbind can succeed only once. target is cleared here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNewslist = null;
        target.mSrlRefresh = null;
    }
}
