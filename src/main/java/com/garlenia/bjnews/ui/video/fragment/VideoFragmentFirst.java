/*
 * First tab of the video screen: a refreshable video list whose loading, paging and state views
 * are all handled by a VideoListLoader built over this fragment's bound views.
 */
package com.garlenia.bjnews.ui.video.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragmentFirst extends LazyFragment {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;

    private VideoListLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_video_list;
    }

    @Override
    protected void initViews() {
        // 视频: type "2" videos, the ranking first
        loader = new VideoListLoader(this, mSmartRefreshLayout, mRvVideo, mWkhStateLayout, "2", true);
    }

    @Override
    protected void lazyLoad() {
        // Starts loading through the loader, which only exists once initViews has run.
        loader.refresh();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }


}
