package com.garlenia.bjnews.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.i_2;
import android.support.v4.app.l;

import com.garlenia.bjnews.model.bean.HotcolumBean;

import java.util.ArrayList;
import java.util.List;

public class HotColumnPagerAdapter extends l {

    private List<Fragment> fragments = new ArrayList<>();
    private List<HotcolumBean> hotColumns = new ArrayList<>();


    /**
     * Both lists are kept by reference. fragments needs at least as many entries as hotColumns, or
     * a() throws IndexOutOfBoundsException.
     */
    public HotColumnPagerAdapter(i_2 fm, List<Fragment> fragments, List<HotcolumBean> hotColumns) {
        super(fm);
        this.fragments = fragments;
        this.hotColumns = hotColumns;

    }



    @Override
    public CharSequence getPageTitle(int position) {
        return hotColumns.get(position).getColumn_name();
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from hotColumns, not fragments.
        return hotColumns.size();
    }


}
