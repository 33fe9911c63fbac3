/*
 * Supplies one HotwordDetailFragment page per HotWordsDetailBean in the given list for a
 * ViewPager. The page count is the list size. FragmentPagerAdapter calls getItem only when the
 * fragment for a position is not already held by the FragmentManager, so a page's bean is read
 * once each time its fragment is created.
 */
package com.garlenia.bjnews.ui.hotwords.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlenia.bjnews.model.bean.HotWordsDetailBean;
import com.garlenia.bjnews.ui.hotwords.fragment.HotwordDetailFragment;

import java.util.List;

public class HotwordDetailPagerAdapter extends FragmentPagerAdapter {

    private List<HotWordsDetailBean> fiveMinuteList;

    public HotwordDetailPagerAdapter(FragmentManager fm, List<HotWordsDetailBean> fiveMinuteList) {
        super(fm);
        this.fiveMinuteList = fiveMinuteList;
    }

    @Override
    public Fragment getItem(int position) {
        return HotwordDetailFragment.newInstance(fiveMinuteList.get(position));
    }

    @Override
    public int getCount() {
        return fiveMinuteList.size();
    }
}
