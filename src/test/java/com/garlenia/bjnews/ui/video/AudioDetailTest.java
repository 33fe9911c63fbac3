/*
 * Opens the audio story page for au1 on wifi and checks three things: playback starts, the player
 * manager tracks that uuid, and the page sections hold their lists. It then posts a refresh event
 * for the same uuid. The reload must close its loading dialog and leave the recommendation list
 * the same size. The media duration for the audio path is registered before the activity is built.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayer;
import com.garlenia.bjnews.audio.AudioPlayerManager;
import com.garlenia.bjnews.event.RefreshAudioDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * An audio story's page fetches its material and plays the audio file on the URL player.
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
        // Playing alone is not enough: the loading dialog must also be closed, so the check waits
        // up to 10 s for both.
        assertTrue(AppTestSupport.awaitUi(() -> AudioPlayer.getInstance().isPlaying()
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals("au1", AudioPlayerManager.getInstance().getCurrentAudioUuid());
        VideoDetailTest.assertSectionsHoldTheirLists(activity, activity.findViewById(R.id.tv_audio_detail_title));
        // the player posts a refresh on every step of its playlist; the page reloads without
        // repeating its lists, and the loading dialog closes when the reload is done
        RecyclerView.Adapter<?> recommend = ((RecyclerView) activity.findViewById(R.id.rv_more_recommend)).getAdapter();
        // The count is taken before the event, so a reload that appended instead of replacing
        // would show a larger count, for example 3 items becoming 6. The assertion that follows
        // requires at least one item, so that such a change could be seen.
        int shown = recommend.getItemCount();
        assertTrue(shown > 0);
        RefreshAudioDetailEvent event = new RefreshAudioDetailEvent();
        event.setUuid("au1");
        EventBus.getDefault().post(event);
        assertTrue(AppTestSupport.awaitUi(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
        assertEquals(shown, recommend.getItemCount());
    }
}
