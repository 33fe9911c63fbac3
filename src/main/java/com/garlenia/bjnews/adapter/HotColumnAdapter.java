package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.i_2;

import com.garlenia.bjnews.model.bean.HotcolumBean;

import java.util.ArrayList;
import java.util.List;

public class HotColumnAdapter extends i_2 {
    private List<Fragment> fragments = new ArrayList<>();

    private List<HotcolumBean> hotColumns = new ArrayList<>();

    /**
     * fragments and hotColumns must line up index by index.
     */
    public HotColumnAdapter(f_2 fm, List<Fragment> fragments, List<HotcolumBean> hotColumns) {
        super(fm);
        this.fragments = fragments;
        this.hotColumns = hotColumns;
    }

    @Override
    public Fragment a(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public int getCount() {
        // Page count follows hotColumns, so fragments needs at least that many entries.
        return hotColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return hotColumns.get(position).getColumn_name();
    }

}
