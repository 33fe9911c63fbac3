package com.garlenia.bjnews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.i_2;
import android.support.v4.app.l;

import com.garlenia.bjnews.model.bean.SearchcolumBean;

import java.util.ArrayList;
import java.util.List;

public class SearchColumnPagerAdapter extends l {

    private List<Fragment> fragments = new ArrayList<>();
    private List<SearchcolumBean> searchColumns = new ArrayList<>();


    /**
     * Both lists are stored by reference, so later changes to the caller's lists change the count.
     * fragments must be at least as long as searchColumns.
     */
    public SearchColumnPagerAdapter(i_2 fm, List<Fragment> fragments, List<SearchcolumBean> searchColumns) {
        super(fm);
        this.fragments = fragments;
        this.searchColumns = searchColumns;

    }



    @Override
    public CharSequence getPageTitle(int position) {
        return searchColumns.get(position).getTitle();
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows searchColumns, while a() indexes fragments.
        return searchColumns.size();
    }


}
