/*
 * Mounts the report tab fragment in a bare FragmentActivity and checks that its list loads and
 * that each entry point starts the expected screen with the expected extra. Launches are read from
 * the host's shadow, which records the started intents instead of opening them. Most launches are
 * read right after a click, while the two that come after a server reply are polled for. The
 * second login switches to an account treated as an approved 拍者, so the same tab leads to report
 * list type "2" and hides the become-patter entry.
 */
package com.garlenia.bjnews.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.ui.home.activity.NewsDetailActivity;
import com.garlenia.bjnews.ui.patting.activity.ApplyPattingActivity;
import com.garlenia.bjnews.ui.report.activity.MyreportActivity;
import com.garlenia.bjnews.ui.report.fragment.ReportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The 拍客 tab shows the 拍客 banners and picked articles and leads to the report lists, or to
 * the application for someone who is not an approved 拍者 yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTabTest {

    private FragmentActivity host;
    private ReportFragment fragment;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.keepLogin(AppTestSupport.register(AppTestSupport.newPhone(), "123456"));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new ReportFragment();
        // commitNow attaches the fragment synchronously, so its views exist for the layout pass
        // that follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppTestSupport.layout(host);
    }

    @Test
    public void showsPatContentAndOpensItsScreens() throws Exception {
        RecyclerView list = host.findViewById(R.id.rv_myreport);
        // Four items is the loaded state of the list. The test waits up to 10 s for that count
        // before looking for the article title among its texts.
        assertTrue(AppTestSupport.awaitUi(() -> list.getAdapter().getItemCount() == 4, 10000));
        assertTrue(AppTestSupport.texts(list).contains("衡水湖畔的春日骑行"));

        AppTestSupport.layout(host);
        // The banner's first ImageView is found by searching the view tree, and tapping it opens
        // the article with uuid a3.
        firstImage(host.findViewById(R.id.banner_show)).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("a3", opened.getStringExtra("uuid"));

        tap(R.id.tv_gotoreport);
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MyreportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("reportType"));

        tap(R.id.tv_become_patter);
        // This launch is polled with peekNextStartedActivity, which looks at the intent without
        // consuming it, and is taken only once it is there. The new account gets apply status "0".
        assertTrue(AppTestSupport.awaitUi(() -> shadowOf(host).peekNextStartedActivity() != null, 10000));
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ApplyPattingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("0", opened.getStringExtra("pat_apply_status"));

        AppTestSupport.loginAs("13800000002");
        tap(R.id.tv_gotopatting);
        assertTrue(AppTestSupport.awaitUi(() -> shadowOf(host).peekNextStartedActivity() != null, 10000));
        opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MyreportActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("reportType"));
        assertEquals(View.GONE, host.findViewById(R.id.tv_become_patter).getVisibility());
    }

    /**
     * Gives a fixed 50 ms pause before each click.
     */
    private void tap(int id) throws InterruptedException {
        AppTestSupport.awaitUi(() -> false, 50);
        host.findViewById(id).performClick();
    }

    /**
     * Searches depth first, parent before children. It returns the view itself if it is an
     * ImageView, otherwise the first match among its children in order, or null when no view below
     * it is one.
     */
    private static ImageView firstImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
