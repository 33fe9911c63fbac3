/*
 * Launches SplashActivity twice on a fresh install in one test. The first launch must cache an
 * AdDataBean with a local cover file. The second launch must then start AdActivity. A tap on the
 * ad starts MainActivity and the ad's web page.
 */
package com.garlenia.bjnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garlenia.bjnews.model.bean.AdDataBean;
import com.garlenia.bjnews.ui.home.activity.WebShowActivity;
import com.norrovan.library.utils.CacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The first launch downloads the active ad's cover; the next launch shows the ad, and a tap
 * on it opens the main screen with the ad's web page on top.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Test
    public void nextLaunchShowsTheAdWhichOpensItsPage() throws Exception {
        // The server starts inside the test, before freshInstall, because the class has no
        // BeforeClass setup.
        AppTestSupport.startServer();
        AppTestSupport.freshInstall();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(AppTestSupport.awaitTime(() -> shadowOf(first).peekNextStartedActivity() != null, 15000));
        // The cover download may finish after the splash has moved on, so its local path is
        // awaited separately.
        assertTrue(AppTestSupport.await(() -> {
            AdDataBean ad = CacheHelper.getObject(AdDataBean.class);
            return ad != null && ad.getLocalFilePath() != null;
        }, 10000));
        // Takes the first launch's started screen off the queue, so the next peek sees only what
        // the second launch starts.
        AppTestSupport.nextScreen(first);

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertTrue(AppTestSupport.awaitTime(() -> shadowOf(second).peekNextStartedActivity() != null, 15000));
        Intent ad = AppTestSupport.nextScreen(second);
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());

        AdActivity adActivity = Robolectric.buildActivity(AdActivity.class, ad).setup().get();
        AppTestSupport.tap(adActivity.findViewById(R.id.iv_ad));
        // the newest first: the web page, started on top of the main screen
        Intent page = shadowOf(adActivity).getNextStartedActivity();
        assertEquals(WebShowActivity.class.getName(), page.getComponent().getClassName());
        // The second Intent taken is the main screen, started before the web page.
        assertEquals(MainActivity.class.getName(), shadowOf(adActivity).getNextStartedActivity().getComponent().getClassName());
        // The page URL must end in the share path of the ad's item.
        assertTrue(page.getExtras().getString("url").endsWith("/share/a1"));
    }
}
