/*
 * Gives the server's v1.mp4 a 95-second duration, opens the preview with that file's full URL on
 * Wi-Fi and waits for the shared player to play. It then checks that the playing video's HD source
 * is that same URL.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.ui.home.activity.VideoPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.NewsServer;
import testsupport.AppTestSupport;

/**
 * A video file given by its address plays in the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewTest extends AppTestSupport.MediaTest {

    @Test
    public void playsTheGivenVideo() throws Exception {
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        // mediaDuration drops the leading slash and keys the duration under origin plus
        // media/v1.mp4. That is exactly the url string built next, so the player finds a duration
        // for it.
        AppTestSupport.mediaDuration("/media/v1.mp4", 95000);
        String url = NewsServer.origin() + "media/v1.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class);
        intent.putExtra("url", url);
        Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup();
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayerManager.getInstance().isPlaying(), 10000));
        // AudioPlayerManager is a shared instance, so this reads what the preview handed to it.
        // The MediaTest base resets it after the test.
        assertEquals(url, AudioPlayerManager.getInstance().getVideoPlayBean().getHdSource().getUri());
    }
}
