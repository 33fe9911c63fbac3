package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.i_2;

import com.garlenia.bjnews.model.bean.SearchcolumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:搜索适配器
 */
public class SearchPagerAdapter extends i_2 {
    private List<Fragment> fragments = new ArrayList<>();
    private List<SearchcolumBean> searchColumns = new ArrayList<>();

    /**
     * The fragment list and the column list are matched by index.
     */
    public SearchPagerAdapter(f_2 fm, List<Fragment> fragments, List<SearchcolumBean> searchColumns) {
        super(fm);
        this.fragments = fragments;
        this.searchColumns = searchColumns;
    }

    @Override
    public Fragment a(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        // Page count follows searchColumns, so fragments needs at least that many entries.
        return searchColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return searchColumns.get(position).getTitle();
    }

}
