/*
 * Shows a refreshable list of type "17" videos through a VideoListLoader, which is given this
 * fragment, its refresh layout, RecyclerView and state layout. initViews creates the loader and
 * hooks item taps; lazyLoad then asks it to refresh. initViews must therefore run before lazyLoad.
 */
package com.garlenia.bjnews.ui.video.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import android.os.Bundle;

import com.garlenia.bjnews.ui.video.activity.VideoLittleDetailActivity;

import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LittleVideoFragment extends LazyFragment {


    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    private VideoListLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_video_list;
    }

    @Override
    protected void initViews() {
        // 小视频: type "17" (portrait short videos); an item opens the swipeable feed at its place
        loader = new VideoListLoader(this, mSmartRefreshLayout, mRvVideo, mWkhStateLayout, "17", false);
        // The tapped position is passed together with the loader's current list, so the detail
        // screen receives the whole list along with the index into it.
        loader.adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", loader.beans());
            bundle.putInt("position", position);
            startActivity(VideoLittleDetailActivity.class, bundle);
        });
    }

    @Override
    protected void lazyLoad() {
        // Relies on the loader created in initViews; if lazyLoad ran earlier, loader would still
        // be null.
        loader.refresh();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }
}
