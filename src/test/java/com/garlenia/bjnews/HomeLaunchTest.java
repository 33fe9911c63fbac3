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
 * The start: the launcher intent opens the splash, which caches channels and stories and
 * goes on to the story reel; the reel ends in MainActivity, whose Home tab lists the first
 * channel's news from the server; offline a channel offers a retry. A row opens the screen of its
 * type.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLaunchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @org.junit.Before
    public void storyVideoLength() {
        // Robolectric forgets the media's metadata after each test
        AppTestSupport.mediaDuration("/media/st2.mp4", 1000);
    }

    static Intent next(Activity activity, long timeoutMs) throws Exception {
        assertTrue(AppTestSupport.awaitTime(() -> shadowOf(activity).peekNextStartedActivity() != null, timeoutMs));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchesToHomeNewsList() throws Exception {
        AppTestSupport.freshInstall();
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
        // the recommend channel carries the banner; 领导 its leader header; 衡水号 its topics and
        // its row of accounts, whose 查看更多 opens the ranking
        assertTrue(list.getAdapter().getItemCount() > 12);
        channelList(home, 3, "张明");
        // the topics come with the list only when they arrived first; a pull-down shows them
        RecyclerView accounts = channelList(home, 2, "衡水湖畔的春日骑行");
        AppTestSupport.drag((android.view.View) accounts.getParent(), 300, 1500);
        channelList(home, 2, "#我的衡水湖#");
        AppTestSupport.tap(find(accounts, "查看更多"));
        assertEquals(com.garlenia.bjnews.ui.xjh.activity.XjhRankingListActivity.class.getName(), AppTestSupport.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void listItemsOpenTheScreenOfTheirType() throws Exception {
        MainActivity home = AppTestSupport.launchHome();
        RecyclerView list = channelList(home, 0, "衡水湖湿地迎来候鸟迁徙高峰");
        tapRow(list, "衡水湖湿地迎来候鸟迁徙高峰");
        Intent article = AppTestSupport.nextScreen(home);
        assertEquals(com.garlenia.bjnews.ui.home.activity.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("uuid"));
        // opened from the recommend channel's list
        assertTrue(article.getBooleanExtra("source", false));
        AppTestSupport.layout(home);
        tapRow(list, "航拍衡水湖");
        Intent video = AppTestSupport.nextScreen(home);
        assertEquals(com.garlenia.bjnews.ui.video.activity.VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v1", video.getStringExtra("uuid"));
    }

    /** Taps the last row of the list that shows text. */
    static void tapRow(RecyclerView list, String text) {
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                row = list.getChildAt(i);
            }
        }
        AppTestSupport.tap(row);
    }

    @Test
    public void offlineTheChannelOffersARetry() throws Exception {
        channelList(AppTestSupport.launchHome(), 0, "衡水湖湿地迎来候鸟迁徙高峰");
        com.norrovan.library.utils.CacheHelper.clearString("channle_id_1");
        AppTestSupport.network(-1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.awaitUi(() -> false, 300);
        assertEquals(home.getString(R.string.network_unavailability), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppTestSupport.layout(home);
        android.view.View retry = find(home.findViewById(R.id.vp_newsitem), "网络异常，点击重试");
        AppTestSupport.network(android.net.ConnectivityManager.TYPE_WIFI);
        AppTestSupport.tap(retry);
        channelList(home, 0, "衡水湖湿地迎来候鸟迁徙高峰");
    }

    /** The shown TextView under view whose text is text. */
    static android.view.View find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
                && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
