/*
 * Reads articles aloud through the TtsManager instance returned by getInstance and measures the
 * audio through a ShadowAudioTrack listener that totals every byte written. Totals are compared
 * with characters × 1920 samples (0.08 s at 24000 Hz) × 2 bytes. tearDown removes the listener and
 * releases the manager so each test starts over.
 */
package com.garlenia.bjnews.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garlenia.bjnews.model.bean.AudioBean;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.com.bjnews.hengshui.R;
import testsupport.AppTestSupport;

/**
 * TtsManager reads an article aloud, title first, segment after segment, through the
 * synthesizer against the speech server stand-in and TtsBufPlayer, until the playlist is done;
 * offline it refuses with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    /**
     * Written on the player thread and read on the test thread, so both accessors are
     * synchronized.
     */
    private int playedBytes;
    private final CountDownLatch firstFrame = new CountDownLatch(1);
    /**
     * The thread that writes audio; the pause test waits until it blocks.
     */
    private volatile Thread writer;
    /**
     * Kept in a field so the same reference can be removed in tearDown.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = this::onPlayed;

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
        TtsManager.getInstance().release();
    }

    private synchronized void onPlayed(AudioTrack track, byte[] data, AudioFormat format) {
        playedBytes += data.length;
        writer = Thread.currentThread();
        firstFrame.countDown();
    }

    private synchronized int played() {
        return playedBytes;
    }

    /**
     * Builds a one-article playlist with uuid "a1" and type "1".
     */
    private static List<AudioBean> playlist(String title, String content) {
        AudioBean audio = new AudioBean();
        audio.setUuid("a1");
        audio.setType("1");
        audio.setTitle(title);
        audio.setAudio_content(content);
        List<AudioBean> list = new ArrayList<>();
        list.add(audio);
        return list;
    }

    @Test
    public void readsTheArticleAloudSegmentBySegment() throws Exception {
        ShadowAudioTrack.addAudioDataListener(listener);
        TtsManager tts = TtsManager.getInstance();
        tts.setPlaylist(playlist("标题", "第一句话。第二句话！"));
        tts.start();
        assertTrue(tts.isPlaying());
        // Stopped follows the end of the playlist.
        assertTrue(AppTestSupport.awaitUi(tts::isStopped, 20000));
        // "标题。第一句话。" then "第二句话！": 13 characters of 0.08 s at 24000 Hz, 16-bit
        assertEquals(13 * 1920 * 2, played());
    }

    @Test
    public void pauseStopsTheSoundAndStartGoesOnFromThere() throws Exception {
        ShadowAudioTrack.addAudioDataListener(listener);
        TtsManager tts = TtsManager.getInstance();
        // one segment of 64 characters ("标题。" and the text), streamed in 16 frames
        tts.setPlaylist(playlist("标题", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十。"));
        tts.start();
        // paused after the first frame, while the player thread waits for the next one
        assertTrue(firstFrame.await(10, TimeUnit.SECONDS));
        // A yield loop until the writer blocks, so no write is in flight when pause is called.
        while (writer.getState() != Thread.State.WAITING && writer.getState() != Thread.State.TIMED_WAITING) {
            Thread.yield();
        }
        tts.pause();
        int atPause = played();
        // A condition that never holds simply runs the UI for 500 ms.
        AppTestSupport.awaitUi(() -> false, 500);
        assertTrue(tts.isPaused());
        assertEquals(atPause, played());
        // Less than the full 64 × 1920 × 2 = 245760 bytes, so the pause fell mid-segment.
        assertTrue(atPause < 64 * 1920 * 2);
        tts.start();
        assertTrue(AppTestSupport.awaitUi(tts::isStopped, 20000));
        // Exactly the full total after resuming, so no audio was replayed or dropped.
        assertEquals(64 * 1920 * 2, played());
    }

    @Test
    public void offlineItToastsAndSpeaksOnceOnlineAgain() throws Exception {
        ShadowAudioTrack.addAudioDataListener(listener);
        AppTestSupport.network(-1);
        TtsManager tts = TtsManager.getInstance();
        tts.setPlaylist(playlist("标题", "第一句话。"));
        tts.start();
        // Runs the main looper so the posted toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tts.isPlaying());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_unavailability),
                ShadowToast.getTextOfLatestToast());
        // a start once the network is back reads the article: "标题。第一句话。", 8 characters
        AppTestSupport.network(ConnectivityManager.TYPE_WIFI);
        tts.start();
        assertTrue(tts.isPlaying());
        assertTrue(AppTestSupport.awaitUi(tts::isStopped, 20000));
        assertEquals(8 * 1920 * 2, played());
    }

    @Test
    public void aServerErrorEndsTheRequestOnce() throws Exception {
        tts.synth.Params params = new tts.synth.Params();
        params.setParam("serverURL", server.NewsServer.origin() + "no-tts");
        params.setParam("CustomerType", "0");
        params.setParam("connectTimeout", "5000");
        params.setParam("readTimeout", "10000");
        // Configures TtsHttpClient directly against a server path that fails, bypassing
        // TtsManager.
        tts.net.TtsHttpClient.configure(params);
        List<String> errors = java.util.Collections.synchronizedList(new ArrayList<>());
        Thread request = new Thread(() -> tts.net.TtsHttpClient.synthesize("第一句话。", "r1", 1, new tts.net.TtsListener() {
            public void onStart(String requestId) {
            }

            public void onAudio(String requestId, byte[] data, int len, int index, double progress, String tsJson) {
            }

            public void onError(String requestId, tts.synth.ErrorCode error) {
                errors.add(requestId);
            }

            public void onStop(String requestId) {
            }
        }));
        // Daemon, so a hung request cannot keep the test JVM alive.
        request.setDaemon(true);
        request.start();
        request.join(10000);
        // Still alive after the 10 s join would mean the request never returned.
        assertFalse(request.isAlive());
        // Exactly one error callback, not one per retry or frame.
        assertEquals(1, errors.size());
    }

    @Test
    public void nextGoesOnToTheSecondArticle() {
        TtsManager tts = TtsManager.getInstance();
        List<AudioBean> list = playlist("标题", "第一篇的内容。");
        list.addAll(playlist("第二篇", "第二篇的内容。"));
        list.get(1).setUuid("a2");
        tts.setPlaylist(list);
        tts.start();
        // Called right after start, next must switch to the second article's uuid and keep
        // playing.
        tts.next();
        assertEquals("a2", tts.getCurrentAudioUuid());
        assertTrue(tts.isPlaying());
    }
}
