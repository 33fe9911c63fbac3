/*
 * Opens the video tab of MainActivity, finds the list of two portrait videos and taps the second
 * one. It checks that the feed screen starts at that position and plays the file registered at the
 * start. It then goes offline, opens the comments dialog and waits for the retry text, then goes
 * back online and taps retry until the text is gone. RETRY must match the dialog's text exactly,
 * because it is used both to detect the retry state and to find the view to tap.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.ui.video.activity.VideoLittleDetailActivity;
import com.garlenia.bjnews.widget.FragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The Video tab's 小视频 page lists the portrait videos, and one opens the swipeable feed, which plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class LittleVideoTest extends AppTestSupport.MediaTest {

    private static final String RETRY = "网络异常，点击重试";

    @Test
    public void opensTheFeedAndPlays() throws Exception {
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        AppTestSupport.mediaDuration("/media/v3.mp4", 20000);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) host.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // A one-slot array lets the lambda hand the found list out, since the locals it captures
        // must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // The pager and its list appear only after the tab switch and a load, so each poll looks
        // them up again. It selects item 1, reads the list from the pager's second child, and
        // succeeds once that list holds two items.
        assertTrue(AppTestSupport.awaitUi(() -> {
            ViewPager pager = host.findViewById(R.id.vp_video);
            if (pager == null) {
                return false;
            }
            pager.setCurrentItem(1);
            list[0] = pager.getChildAt(1) == null ? null : pager.getChildAt(1).findViewById(R.id.rv_video);
            return list[0] != null && list[0].getAdapter().getItemCount() == 2;
        }, 10000));
        // The list is measured and laid out by hand at 1080 by 4000 so that both items get views.
        // Without a layout, findViewByPosition(1) would find no view.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 4000);
        list[0].getLayoutManager().findViewByPosition(1).performClick();
        Intent feed = shadowOf(host).getNextStartedActivity();
        assertEquals(VideoLittleDetailActivity.class.getName(), feed.getComponent().getClassName());
        // The tapped position 1 is passed to the feed, and the source played must end with
        // /media/v3.mp4, the path whose duration was registered at the start.
        assertEquals(1, feed.getIntExtra("position", -1));

        VideoLittleDetailActivity detail = Robolectric.buildActivity(VideoLittleDetailActivity.class, feed).setup().get();
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayerManager.getInstance().isPlaying(), 10000));
        assertTrue(AudioPlayerManager.getInstance().getVideoPlayBean().getHdSource().getUri().endsWith("/media/v3.mp4"));

        // the comments, opened offline, offer a retry that shows them once online
        AppTestSupport.network(-1);
        AppTestSupport.tap(detail.findViewById(R.id.lin_little_video_item_comment));
        View comments = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.awaitUi(() -> AppTestSupport.texts(comments).contains(RETRY), 10000));
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        ArrayList<View> retry = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains RETRY, and the first one
        // found is tapped.
        comments.findViewsWithText(retry, RETRY, View.FIND_VIEWS_WITH_TEXT);
        AppTestSupport.tap(retry.get(0));
        assertTrue(AppTestSupport.awaitUi(() -> !AppTestSupport.texts(comments).contains(RETRY), 10000));
    }
}
