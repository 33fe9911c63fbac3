/*
 * Loads the models and checks the engine's return codes. The test registers a callback that
 * records each event as a string, then speaks one sentence and waits for its events. Next it
 * pauses the engine, speaks a second sentence and checks that the sentence is not finished within
 * 300 ms. After resume it waits for that sentence to finish. A second test checks return codes for
 * empty text, text one character over the limit and at it, and for an unknown and a known
 * parameter name.
 */
package com.jd.jdaisfrontend.ttsengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testsupport.AppTestSupport;

/**
 * The offline engine speaks a sentence through its session and player (here on the stand-in
 * for its native libraries); pause holds playback until resume; and its own checks refuse empty
 * and overlong text and unknown parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class TTSEngineManagerTest {

    /**
     * Synchronized because the callbacks add events while the test thread polls and reads the
     * list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void speaksAndPausesUntilResumed() throws Exception {
        // 0 is the success code, the same code speak and setParameter return when they accept.
        assertEquals(0, TTSEngineManager.initModels(RuntimeEnvironment.getApplication(), "tts"));
        TTSEngineManager manager = TTSEngineManager.getInstance();
        manager.setCallback(new TTSCallback() {
            public void onStart(String id) { events.add("start " + id); }
            public void onProgress(String id, float progress) { }
            public void onSentenceFinished(String id) { events.add("finished " + id); }
            public void onSentenceSkipped(String id) { events.add("skipped " + id); }
            public void onEnd(String id) { events.add("end " + id); }
            public void onError(String id, EngineError error) { events.add("error " + error); }
        });
        // The engine is started before the first speak call.
        manager.start();

        assertEquals(0, manager.speak("你好，世界。", "s1"));
        assertTrue(events.toString(), AppTestSupport.await(() -> events.contains("finished s1"), 5000));
        // The start event must come before any other event for s1.
        assertEquals("start s1", events.get(0));
        assertTrue(events.toString(), events.contains("end s1"));

        manager.pause();
        assertEquals(0, manager.speak("第二句话", "s2"));
        // Gives s2 300 ms in which it would finish if pause did not hold playback.
        Thread.sleep(300);
        assertFalse("paused", events.contains("finished s2"));
        manager.resume();
        assertTrue(events.toString(), AppTestSupport.await(() -> events.contains("finished s2"), 5000));
        manager.stop();
    }

    @Test
    public void refusesEmptyAndOverlongTextAndUnknownParameters() {
        TTSEngineManager manager = TTSEngineManager.getInstance();
        // -102 answers empty text and -103 answers text that is too long. The 1025-character text
        // is refused while the same text minus one character (1024) is accepted, so 1024 is the
        // limit.
        assertEquals(-102, manager.speak("", "e1"));
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 1025; i++) {
            longText.append('字');
        }
        assertEquals(-103, manager.speak(longText.toString(), "e2"));
        assertEquals(0, manager.speak(longText.substring(1), "e3"));
        // -1 answers a parameter name the engine does not know. VOICE_SPEED is accepted.
        assertEquals(-1, manager.setParameter("PITCH", "1.0"));
        assertEquals(0, manager.setParameter("VOICE_SPEED", "1.0"));
        manager.stop();
    }
}
