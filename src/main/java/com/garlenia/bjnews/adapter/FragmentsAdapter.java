/*
 * Serves a fixed set of prebuilt fragments to a ViewPager by index, with a matching title for
 * each.
 */
package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:  fragment适配器</p>
 */
public class FragmentsAdapter extends FragmentPagerAdapter {
    // Fragments数组
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Must match fragments in length and order. getCount reads this list, so an extra title makes
     * getItem throw IndexOutOfBoundsException.
     */
    private List<String> titles = new ArrayList<>();


    // 带参初始化数据
    public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    // 得到位置的Fragment
    @Override
    public Fragment getItem(int arg0) {
        // FragmentPagerAdapter asks for a position only when its fragment is not yet in the
        // manager, so these instances are kept and reused across swipes.
        return fragments.get(arg0);
    }

    // 页面数量，以标题数为准
    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
