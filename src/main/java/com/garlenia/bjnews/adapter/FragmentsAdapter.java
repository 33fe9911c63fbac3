package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.i_2;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:  fragment适配器</p>
 */
public class FragmentsAdapter extends i_2 {
    // Fragments数组
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();


    // 带参初始化数据
    public FragmentsAdapter(f_2 fm, List<Fragment> fragments,List<String> titles) {
        super(fm);
        // The lists passed in replace the empty defaults. Both are held by reference, not copied.
        this.fragments = fragments;
        this.titles = titles;
    }

    // 得到位置的Fragment
    @Override
    public Fragment a(int arg0) {
        // Needs a fragment at every index below the title count.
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
