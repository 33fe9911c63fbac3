/*
 * Shows a test screen that fills a MagicIndicator tab strip with twenty generated columns, using a
 * CommonNavigator whose adapter is tied to the screen's ViewPager.
 */
package com.garlenia.bjnews.ui.home.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import cn.com.bjnews.hengshui.R;

import com.norrovan.library.base.BaseApp;
import com.garlenia.bjnews.adapter.ChannelNavigatorAdapter;
import com.garlenia.bjnews.model.bean.NewscolumBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class TestActivity extends Activity {

    MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Filled in onCreate before the adapter is built, and that same list instance is handed to the
     * adapter.
     */
    private List<NewscolumBean> columns = new ArrayList<>();
    private ChannelNavigatorAdapter adapter;

    /**
     * Builds a new adapter and overwrites the field on each call. It reads viewPager at call time,
     * so it must run after onCreate has looked the pager up.
     */
    public ChannelNavigatorAdapter createAdapter() {
        adapter = new ChannelNavigatorAdapter(columns,viewPager);

        return adapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        magicIndicator = findViewById(R.id.magic_indicator1);
        viewPager = findViewById(R.id.vp_newsitem);
        // Builds placeholder columns whose only set property is channel_name; for example, i = 3
        // gives the fixed prefix followed by "3".
        for (int i = 0; i < 20; i++) {
            NewscolumBean bean = new NewscolumBean();
            bean.setChannel_name("栏目"+i);
            columns.add(bean);
        }

        // The navigator gets the application instance from BaseApp rather than this activity, and
        // its adapter is set before the navigator is handed to the indicator.
        CommonNavigator mCommonNavigator = new CommonNavigator(BaseApp.getInstance());
        mCommonNavigator.setAdapter(createAdapter());
        magicIndicator.setNavigator(mCommonNavigator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
