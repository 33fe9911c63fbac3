package com.garlenia.bjnews.ui.hotwords.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.f_2;
import androidx.fragment.app.i_2;

import com.garlenia.bjnews.model.bean.FiveMinuteBean;
import com.garlenia.bjnews.ui.hotwords.fragment.HotwordDetailFragment;

import java.util.List;

/**
 * Pages map one-to-one onto fiveMinuteList; the list is stored as given, so changes to it change
 * the page count.
 */
public class HotwordDetailPagerAdapter extends i_2 {

    private List<FiveMinuteBean> fiveMinuteList;

    public HotwordDetailPagerAdapter(f_2 fm, List<FiveMinuteBean> fiveMinuteList) {
        super(fm);
        this.fiveMinuteList = fiveMinuteList;
    }

    @Override
    public Fragment a(int position) {
        return HotwordDetailFragment.newInstance(fiveMinuteList.get(position));
    }

    @Override
    public int getCount() {
        return fiveMinuteList.size();
    }
}
