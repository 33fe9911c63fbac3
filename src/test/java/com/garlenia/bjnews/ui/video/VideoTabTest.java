package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.ui.home.activity.SearchActivity;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;
import com.garlenia.bjnews.widget.FragmentTabHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * MainActivity's Video tab lists the server's videos (ranking first) and opens a video's
 * detail; its search icon opens the video search.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Test
    public void listsVideosAndOpensOne() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = host.findViewById(android.R.id.tabhost);
        // the 视频 tab (Robolectric's TabHost keeps the tab buttons out of its TabWidget, so the tab is
        // selected as a tap on it would)
        tabs.setCurrentTab(2);
        assertTrue(AppTestSupport.awaitUi(() -> {
            RecyclerView rv = host.findViewById(R.id.rv_video);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 2;
        }, 10000));
        RecyclerView list = host.findViewById(R.id.rv_video);
        // the ranking group, then the landscape video v1
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        View video = list.getLayoutManager().findViewByPosition(1);
        assertTrue(AppTestSupport.texts(video).contains("航拍衡水湖"));
        video.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", started.getStringExtra("uuid"));

        AppTestSupport.tap(host.findViewById(R.id.iv_search));
        started = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("SHOWTYPE_VIDEO", started.getStringExtra("SHOWTYPE"));
    }
}
