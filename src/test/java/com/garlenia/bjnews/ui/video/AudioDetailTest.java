package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayer;
import com.garlenia.bjnews.audio.AudioPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * V6: an audio story's page fetches its material and plays the audio file on the URL player.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioDetailTest extends AppTestSupport.MediaTest {

    @Test
    public void playsTheStory() throws Exception {
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        AppTestSupport.mediaDuration("/media/au1.mp3", 180000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioDetailActivity.class);
        intent.putExtra("uuid", "au1");
        intent.putExtra("type", "21");
        AudioDetailActivity activity = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayer.getInstance().isPlaying(), 10000));
        assertEquals("au1", AudioPlayerManager.getInstance().getCurrentUrl());
        VideoDetailTest.assertSectionsHoldTheirLists(activity, activity.findViewById(R.id.tv_audio_detail_title));
    }
}
