/*
 * Feeds a ViewPager with one fragment page per hot column and titles each page with that column's
 * name. The page count comes from hotColumns. getItem() and getPageTitle() both index by the same
 * position, so the two lists are read in parallel and must keep matching order.
 */
package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlenia.bjnews.model.bean.HotcolumBean;

import java.util.ArrayList;
import java.util.List;

public class HotColumnPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<HotcolumBean> hotColumns = new ArrayList<>();


    /**
     * Both lists are kept by reference. fragments needs at least as many entries as hotColumns, or
     * getItem() throws IndexOutOfBoundsException.
     */
    public HotColumnPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HotcolumBean> hotColumns) {
        super(fm);
        this.fragments = fragments;
        this.hotColumns = hotColumns;

    }



    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside hotColumns throws IndexOutOfBoundsException.
        return hotColumns.get(position).getColumn_name();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return hotColumns.size();
    }


}
