/*
 * Starts story playback with MainActivity already set up, then drives the player only through
 * broadcasts and checks its state and the notification count after each one. The same play action
 * toggles: the first broadcast pauses and the second resumes. The cancel action stops playback and
 * removes the single notification.
 */
package com.garlenia.bjnews.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garlenia.bjnews.MainActivity;
import com.garlenia.bjnews.audio.AudioDetailActivity;
import com.garlenia.bjnews.audio.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.AppTestSupport;

/**
 * A playing story has its notification, whose buttons (broadcasts to the
 * AudioNotificationReceiver that MainActivity registers) pause, resume and close the background
 * player.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAudioTest extends AppTestSupport.MediaTest {

    @Test
    public void notificationControlsThePlayer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // MainActivity registers the notification's receiver
        Robolectric.buildActivity(MainActivity.class).setup();
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        AppTestSupport.mediaDuration("/media/au1.mp3", 180000);
        Intent intent = new Intent(app, AudioDetailActivity.class);
        intent.putExtra("uuid", "au1");
        intent.putExtra("type", "21");
        Robolectric.buildActivity(AudioDetailActivity.class, intent).setup();
        AudioPlayer player = AudioPlayer.getInstance();
        assertTrue(AppTestSupport.awaitUi(() -> player.isPlaying(), 10000));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification exists while the story plays, and cancel must bring the count
        // to zero.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        app.sendBroadcast(new Intent("ACTION_AUDIO_PLAY"));
        // Robolectric delivers broadcasts through the main looper, so idling it runs the receiver
        // before the player state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        app.sendBroadcast(new Intent("ACTION_AUDIO_PLAY"));
        // Resuming is polled for up to 10 s instead of being read after a single idle.
        assertTrue(AppTestSupport.awaitUi(() -> player.isPlaying(), 10000));
        app.sendBroadcast(new Intent("ACTION_AUDIO_CANCEL"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }
}
