/*
 * Serves a list of fragments to a ViewPager by position, and reports zero pages when the list is
 * null.
 */
package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private List<Fragment> fragments;
    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
    /**
     * Empties the same list object the caller passed in, so the caller's list is emptied too. No
     * change notification is sent from here.
     */
    public void clearFragments() {
        if (fragments != null) {
            fragments.clear();
        }
    }
}
