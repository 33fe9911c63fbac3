/*
 * Binds the single RecyclerView of VideoLittleDetailActivity by id and clears it on unbind. The
 * lookup throws if the view is missing or is not a RecyclerView.
 */
package com.garlenia.bjnews.ui.video.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.bjnews.hengshui.R;

public class VideoLittleDetailActivity_ViewBinding implements Unbinder {
    private VideoLittleDetailActivity target;

    public VideoLittleDetailActivity_ViewBinding(VideoLittleDetailActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoLittleDetailActivity target = this.target;
        // A second unbind throws, because the first call clears target before it nulls the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
