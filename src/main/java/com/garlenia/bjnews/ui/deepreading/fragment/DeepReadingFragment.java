/*
 * Deep-reading list fragment that declares a RecyclerView and a SmartRefreshLayout bound from its
 * layout by DeepReadingFragment_ViewBinding, and overrides the LazyFragment hooks for layout, view
 * setup, visibility and lazy loading.
 */
package com.garlenia.bjnews.ui.deepreading.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * des: 深度阅读
 */
public class DeepReadingFragment extends LazyFragment {


    /**
     * DeepReadingFragment_ViewBinding writes these fields directly, so they cannot be private and
     * their names must match.
     */
    @BindView(R.id.rv_deep_reading)
    RecyclerView rv_deep_reading;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mSrlRefresh;

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initViews() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onVisible() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onInvisible() {
        throw new AbstractMethodError();
    }

    @Override
    protected void lazyLoad() {
        throw new AbstractMethodError();
    }
}
