/*
 * Pages through prebuilt fragments and titles each page with the column name of the hot column at
 * the same index.
 */
package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlenia.bjnews.model.bean.HotcolumBean;

import java.util.ArrayList;
import java.util.List;

public class HotColumnAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    private List<HotcolumBean> hotColumns = new ArrayList<>();

    public HotColumnAdapter(FragmentManager fm, List<Fragment> fragments, List<HotcolumBean> hotColumns) {
        super(fm);
        this.fragments = fragments;
        this.hotColumns = hotColumns;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        // The count comes from hotColumns, so fragments needs at least as many entries in the same
        // order. For example, 3 columns and 2 fragments make getItem(2) throw.
        return hotColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return hotColumns.get(position).getColumn_name();
    }

}
