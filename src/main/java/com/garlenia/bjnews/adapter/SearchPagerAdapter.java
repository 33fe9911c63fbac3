/*
 * Pages through prebuilt search-result fragments and titles each page from the SearchcolumBean at
 * the same index.
 */
package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlenia.bjnews.model.bean.SearchcolumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索适配器
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<SearchcolumBean> searchColumns = new ArrayList<>();

    public SearchPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<SearchcolumBean> searchColumns) {
        super(fm);
        this.fragments = fragments;
        this.searchColumns = searchColumns;
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        // The count follows searchColumns, so fragments must hold at least as many entries in the
        // same order, or getItem throws for the extra positions.
        return searchColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return searchColumns.get(position).getTitle();
    }

}
