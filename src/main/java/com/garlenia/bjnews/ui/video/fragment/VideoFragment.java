/*
 * Top-level video screen with three swipeable tabs for video, short video and live, each held as a
 * child fragment. initViews fills the parallel titles and fragments lists and hands them to the
 * pager adapter. It then drives a tab indicator from the same titles and the same pager. The
 * search icon opens the search screen with a video flag.
 */
package com.garlenia.bjnews.ui.video.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.bjnews.hengshui.R;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.garlenia.bjnews.adapter.FragmentsAdapter;
import com.garlenia.bjnews.adapter.TitleNavigatorAdapter;
import com.garlenia.bjnews.ui.home.activity.SearchActivity;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

import com.garlenia.bjnews.base.LazyFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 视频
 */

public class VideoFragment extends LazyFragment {

    @BindView(R.id.video_new_title_bar_layout)
    RelativeLayout video_new_title_bar_layout;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.vp_video)
    ViewPager mVpVideo;

    /**
     * Index i in fragments pairs with index i in titles, so the two lists must be filled in step.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fm_video;
    }

    @Override
    protected void initViews() {
        titles.add("视频");
        fragments.add(new VideoFragmentFirst());
        titles.add("小视频");
        fragments.add(new LittleVideoFragment());
        titles.add("直播");
        fragments.add(new LivingFragment());
        mVpVideo.setAdapter(new FragmentsAdapter(getChildFragmentManager(), fragments, titles));
        // A limit equal to the tab count, here 3, keeps every tab's fragment alive, so switching
        // between tabs does not rebuild them.
        mVpVideo.setOffscreenPageLimit(titles.size());
        CommonNavigator navigator = new CommonNavigator(context);
        navigator.setAdapter(new TitleNavigatorAdapter(titles, mVpVideo));
        mMagicIndicator.setNavigator(navigator);
        // Makes the indicator follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpVideo);
    }

    /**
     * Each page loads itself the first time it is shown.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void onVisible() {
    }

    @OnClick({R.id.iv_search})
    public void onClick(View v) {
        // 视频搜索
        Bundle bundle = new Bundle();
        bundle.putString("SHOWTYPE", "SHOWTYPE_VIDEO");
        startActivity(SearchActivity.class, bundle);
    }
}
