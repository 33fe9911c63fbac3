package com.garlenia.bjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlenia.bjnews.ui.home.activity.HotLoadingActivity;
import com.garlenia.bjnews.ui.home.activity.TopNewsStoryActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The start and H1: the launcher intent opens the splash, which caches channels and stories and
 * goes on to the story reel; the reel ends in MainActivity, whose Home tab lists the first
 * channel's news from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.mediaDuration("/media/st2.mp4", 1000);
    }

    static Intent next(Activity activity, long timeoutMs) throws Exception {
        assertTrue(AppTestSupport.awaitTime(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMs));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchesToHomeNewsList() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent story = next(splash, 15000);
        assertEquals(TopNewsStoryActivity.class.getName(), story.getComponent().getClassName());

        TopNewsStoryActivity reel = Robolectric.buildActivity(TopNewsStoryActivity.class, story).setup().get();
        assertTrue(AppTestSupport.texts(reel.getWindow().getDecorView()).contains("衡水湖"));
        Intent main = next(reel, 10000);
        // the first visit shows the loading overlay over the reel first
        assertEquals(HotLoadingActivity.class.getName(), main.getComponent().getClassName());
        main = next(reel, 30000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pages = home.findViewById(R.id.vp_newsitem);
        assertTrue(AppTestSupport.awaitUi(() -> {
            RecyclerView list = pages.findViewById(R.id.rv_newslist);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 3) {
                return false;
            }
            AppTestSupport.layout(home);
            return AppTestSupport.texts(list).contains("衡水湖湿地迎来候鸟迁徙高峰");
        }, 15000));
    }

    /** The list of the channel page at index in the Home tab's pager, once it shows text. */
    static RecyclerView channelList(MainActivity home, int index, String text) throws Exception {
        ViewPager pages = home.findViewById(R.id.vp_newsitem);
        pages.setCurrentItem(index, false);
        RecyclerView[] list = new RecyclerView[1];
        boolean shown = AppTestSupport.awaitUi(() -> {
            androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pages.getAdapter().instantiateItem(pages, index);
            list[0] = page.getView() == null ? null : page.getView().findViewById(R.id.rv_newslist);
            AppTestSupport.layout(home);
            return list[0] != null && AppTestSupport.texts(list[0]).contains(text);
        }, 15000);
        assertTrue(text + " not in:\n" + (list[0] == null ? null : AppTestSupport.texts(list[0])) + " pages " + pages.getAdapter().getCount() + " " + pages.getAdapter().getPageTitle(index), shown);
        return list[0];
    }

    @Test
    public void channelsPageAndShowTheirHeaders() throws Exception {
        MainActivity home = AppTestSupport.launchHome();
        RecyclerView list = channelList(home, 0, "衡水湖湿地迎来候鸟迁徙高峰");
        String first = AppTestSupport.texts(list);
        assertTrue(first.contains("航拍衡水湖") && !first.contains("文化博物馆免费开放日"));
        // pulling up at the end loads the next page below the first
        AppTestSupport.drag((android.view.View) list.getParent(), 1500, 300);
        assertTrue(AppTestSupport.awaitUi(() -> {
            AppTestSupport.layout(home);
            return AppTestSupport.texts(list).contains("文化博物馆免费开放日");
        }, 15000));
        // the recommend channel carries the banner; 领导 its leader header; 衡水号 its topics
        assertTrue(list.getAdapter().getItemCount() > 12);
        channelList(home, 3, "张明");
        channelList(home, 2, "#我的衡水湖#");
    }
}
