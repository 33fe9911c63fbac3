package com.garlenia.bjnews.ui.video.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import com.garlenia.bjnews.base.LazyFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 视频
 */

public class VideoFragment extends LazyFragment {

    /**
     * These fields are set by VideoFragment_ViewBinding. Each id must exist in the inflated layout
     * or binding throws.
     */
    @BindView(R.id.video_new_title_bar_layout)
    RelativeLayout video_new_title_bar_layout;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_video)
    ViewPager mVpVideo;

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

    /**
     * Called only through the debouncing listener in VideoFragment_ViewBinding, so taps repeated
     * close together are dropped.
     */
    @OnClick({R.id.iv_search})
    public void onClick(View v) {
        throw null;
    }
}
