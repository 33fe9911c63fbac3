/*
 * Shows a refreshable list of type "6" items through a VideoListLoader bound to this fragment's
 * refresh layout, RecyclerView and state layout. initViews builds the loader and lazyLoad starts
 * its refresh, so initViews must run before lazyLoad.
 */
package com.garlenia.bjnews.ui.video.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LivingFragment extends LazyFragment {


    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_living)
    RecyclerView mRvLiving;

    private VideoListLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_living;
    }

    @Override
    protected void initViews() {
        // 直播: type "6" live streams and trailers; an item opens LiveDetail
        loader = new VideoListLoader(this, mSmartRefreshLayout, mRvLiving, mWkhStateLayout, "6", false);
    }

    @Override
    protected void lazyLoad() {
        // Uses the loader from initViews; calling this earlier would find loader still null.
        loader.refresh();
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }


}
