/*
 * Finds the three title-bar views of SpecialFragment in its inflated layout and assigns them to
 * the fragment's fields; unbind sets them to null so the fragment holds no views after teardown.
 */
package com.garlenia.bjnews.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class SpecialFragment_ViewBinding implements Unbinder {
    private SpecialFragment target;

    public SpecialFragment_ViewBinding(SpecialFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing or its view is of another type, so the layout
        // must provide all three views with these types.
        target.special_title_bar_layout = Utils.findRequiredViewAsType(source, R.id.special_title_bar_layout, "field 'special_title_bar_layout'", RelativeLayout.class);
        target.special_top_bg_iv = Utils.findRequiredViewAsType(source, R.id.special_top_bg_iv, "field 'special_top_bg_iv'", ImageView.class);
        target.special_top_root_layout = Utils.findRequiredViewAsType(source, R.id.special_top_root_layout, "field 'special_top_root_layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SpecialFragment target = this.target;
        // A second unbind throws instead of clearing the fields again, because target was nulled
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.special_title_bar_layout = null;
        target.special_top_bg_iv = null;
        target.special_top_root_layout = null;
    }
}
