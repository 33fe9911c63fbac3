/*
 * Supplies a ViewPager with one fragment per search column and titles each page with that column's
 * title. It reads the fragment list and the column list in parallel by position, like the
 * hot-column pager.
 */
package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlenia.bjnews.model.bean.SearchcolumBean;

import java.util.ArrayList;
import java.util.List;

public class SearchColumnPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<SearchcolumBean> searchColumns = new ArrayList<>();


    /**
     * Both lists are stored by reference, not copied.
     */
    public SearchColumnPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<SearchcolumBean> searchColumns) {
        super(fm);
        this.fragments = fragments;
        this.searchColumns = searchColumns;

    }



    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of searchColumns throws IndexOutOfBoundsException.
        return searchColumns.get(position).getTitle();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows searchColumns, while getItem() indexes fragments.
        return searchColumns.size();
    }


}
