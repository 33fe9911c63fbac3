package com.garlenia.bjnews.ui.video.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.LazyFragment;
import com.garlenia.bjnews.widget.statelayout.WkhStateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoFragmentFirst extends LazyFragment {

    /**
     * All three views are required by VideoFragmentFirst_ViewBinding, so the layout must contain
     * each of these ids with the matching type.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;

    @BindView(R.id.mWkhStateLayout)
    WkhStateLayout mWkhStateLayout;

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initViews() {
        throw new AbstractMethodError();
    }

    @Override
    protected void lazyLoad() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onInvisible() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onVisible() {
        throw new AbstractMethodError();
    }


}
