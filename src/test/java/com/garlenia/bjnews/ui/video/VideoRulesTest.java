/*
 * Holds two rules that video and audio screens keep. The first test praises video v2 twice: the
 * count rises by one, and the second tap only shows the have_zan toast. The second test plays
 * audio au1, drops the connection and taps play twice. Playback stays off and the
 * network_unavailability toast appears. Both tests start on Wi-Fi, and the MediaTest base resets
 * the player after each.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayer;
import com.garlenia.bjnews.ui.video.activity.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * The rules the video and audio jobs rest on: a praise counts once and a second one only shows a tip, and playback
 * stops offline.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest extends AppTestSupport.MediaTest {

    @Test
    public void praisingTwiceOnlyTips() throws Exception {
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("uuid", "v2");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_video_detail_title);
        // Waiting for the title shows the detail has loaded before the counter is read.
        assertTrue(AppTestSupport.awaitUi(() -> title.getText().toString().contains("湖边晨练"), 10000));
        TextView zan = activity.findViewById(R.id.tv_zan);
        // The counter's trimmed text must be a plain number, or parseInt throws.
        int before = Integer.parseInt(zan.getText().toString().trim());
        AppTestSupport.tap(zan);
        // The count is awaited because the praise goes through the server before the counter
        // updates.
        assertTrue(AppTestSupport.awaitUi(() -> zan.getText().toString().trim().equals(String.valueOf(before + 1)), 10000));
        // Clears earlier toasts so the next check sees only the toast from the second tap.
        ShadowToast.reset();
        AppTestSupport.tap(zan);
        assertEquals(activity.getString(R.string.have_zan), ShadowToast.getTextOfLatestToast());
        // For example, a counter at 7 reads 8 after the first tap and still 8 after the second.
        assertEquals(String.valueOf(before + 1), zan.getText().toString().trim());
    }

    @Test
    public void playbackStopsOffline() throws Exception {
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        // The 180-second duration keeps the audio playing when the connection is dropped.
        AppTestSupport.mediaDuration("/media/au1.mp3", 180000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class);
        intent.putExtra("uuid", "au1");
        intent.putExtra("type", "21");
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayer.getInstance().isPlaying(), 10000));
        // -1 sets no active network.
        AppTestSupport.network(-1);
        ShadowToast.reset();
        // The first tap stops the playing audio. The second would start it again, but with no
        // connection playback stays off and the latest toast is the unavailable-network text.
        AppTestSupport.tap(activity.findViewById(R.id.play_btn_click_layout));
        assertFalse(AudioPlayer.getInstance().isPlaying());
        AppTestSupport.tap(activity.findViewById(R.id.play_btn_click_layout));
        assertFalse(AudioPlayer.getInstance().isPlaying());
        assertEquals(activity.getString(R.string.network_unavailability), ShadowToast.getTextOfLatestToast());
    }
}
