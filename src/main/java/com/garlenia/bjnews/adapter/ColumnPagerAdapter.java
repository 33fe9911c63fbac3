/*
 * Supplies a ViewPager with one NewsColumFragment page per column entry and titles each tab with
 * that entry's channel name. It also remembers the page the pager last made primary, so callers
 * can reach it through getCurrentFragment. Because getItemPosition always answers POSITION_NONE,
 * calling setColumns with a new list rebuilds every page from that list.
 */
package com.garlenia.bjnews.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garlenia.bjnews.model.bean.NewscolumBean;
import com.garlenia.bjnews.ui.home.fragment.NewsColumFragment;

import java.util.ArrayList;
import java.util.List;

public class ColumnPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The constructor replaces this initial list with its argument, so passing null makes getCount
     * throw.
     */
    private List<NewscolumBean> columns = new ArrayList<>();

    /**
     * Null until the pager first calls setPrimaryItem; after that it holds the page that was
     * primary at the most recent call.
     */
    private NewsColumFragment currentFragment;

    public ColumnPagerAdapter(FragmentManager fm, List<NewscolumBean> columns) {
        super(fm);
        this.columns = columns;
    }


    public void setColumns(List<NewscolumBean> columns) {
        this.columns = columns;
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return columns.get(position).getChannel_name();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds only because getItem() always creates NewsColumFragment pages. Any other page
        // type would throw here.
        currentFragment  = (NewsColumFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns null if the pager has not yet set a primary item, so callers must check before using
     * it.
     */
    public NewsColumFragment getCurrentFragment() {
        return currentFragment;
    }


    @Override
    public Fragment getItem(int position) {
        return NewsColumFragment.newInstance(columns.get(position));
    }

    /**
     *position总是返回POSITION_NONE,因此notifyDataSetChanged()的时候,所有的view都会被destroyItem,然后instantiateItem。
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
