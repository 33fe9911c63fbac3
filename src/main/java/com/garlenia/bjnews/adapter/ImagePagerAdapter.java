/*
 * Pages through image URLs in list order, one ImageFragment per URL.
 */
package com.garlenia.bjnews.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garlenia.bjnews.ui.home.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片分页适配器
 */
public class ImagePagerAdapter extends FragmentPagerAdapter {

    private List<String> imageUrls;

    public ImagePagerAdapter(FragmentManager fm, List<String> urls) {
        super(fm);
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        imageUrls = urls == null ? new ArrayList<String>() : urls;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(imageUrls.get(position));
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

}
