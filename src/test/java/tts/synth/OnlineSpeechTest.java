/*
 * Checks that OnlineEngine synthesizes speech from the server that AppTestSupport starts. A
 * six-character text must give a start event, two data chunks and the exact PCM byte count, and a
 * later empty text must come back as a server error event. The listener records each callback as a
 * string in a synchronized list, and the test polls that list with a timeout. The list and the
 * audio buffer are guarded because the callbacks need not arrive on the test thread.
 */
package tts.synth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.NewsServer;
import testsupport.AppTestSupport;

/**
 * OnlineEngine streams a text's audio from the speech server stand-in through TtsHttpClient
 * chunk by chunk; a refused text is reported as a server error. (Its audio played through
 * SpeechSynthesizer and TtsBufPlayer: TtsManagerTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineSpeechTest {

    private static final String TEXT = "今天天气很好";
    /** 6 characters of 0.08 s each at 16000 Hz, 16-bit mono. */
    private static final int PCM_BYTES = 6 * 1280 * 2;

    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once for the class, before any test builds params(), whose serverURL reads the
        // running server's address.
        AppTestSupport.startServer();
    }

    /** The settings TtsManager uses, at 16 kHz, with the server stand-in as serverURL. */
    private static Params params() {
        Params p = new Params();
        // Points the engine at the server started in startServer rather than at a remote one, so
        // the replies are fixed and known.
        p.setParam("serverURL", NewsServer.ttsUrl());
        p.setParam("appKey", "YOUR_APP_KEY");
        p.setParam("appSecret", "YOUR_APP_SECRET");
        p.setParam("CustomerType", "0");
        p.setParam("tte", "1");
        p.setParam("aue", "1");
        p.setParam("tim", "1");
        p.setParam("vol", "10.0");
        p.setParam("sp", "0.1");
        p.setParam("sr", "16000");
        p.setParam("streamMode", "1");
        p.setParam("tt", "0");
        p.setParam("connectTimeout", "5000");
        p.setParam("readTimeout", "10000");
        return p;
    }

    @Test
    public void onlineEngineStreamsTheAudioInChunks() throws Exception {
        OnlineEngine engine = new OnlineEngine();
        engine.setConfig(params());
        engine.setListener(new SynthListener() {
            @Override
            public int onStart(String id) {
                events.add("start " + id);
                return 0;
            }

            @Override
            public int onData(String id, byte[] data, int index, double progress, String ts) {
                synchronized (audio) {
                    audio.write(data, 0, data.length);
                }
                events.add("data " + id + " " + index + " " + progress);
                return 0;
            }

            @Override
            public void onEvent(String id, ErrorCode code) {
                events.add("error " + id + " " + code.getCode());
            }

            @Override
            public int onEnd(String id) {
                events.add("end " + id);
                return 0;
            }
        });
        engine.synthesize(TEXT, "u1");
        // Waits up to 10000 ms for the start event and the two data events; the last chunk carries
        // index -2 and progress 1.0.
        assertTrue(AppTestSupport.await(() -> events.size() >= 3, 10000));
        assertEquals("[start u1, data u1 1 0.5, data u1 -2 1.0]", events.toString());
        assertEquals(PCM_BYTES, audio.size());

        // the server refuses empty text (code != 10000): reported as a server error
        engine.synthesize("", "u2");
        // Two more events are awaited for u2; the error is expected as the fifth event (index 4),
        // and the event before it is not checked.
        assertTrue(AppTestSupport.await(() -> events.size() >= 5, 10000));
        assertEquals("error u2 " + ErrorCode.ERR_SRV_Error.getCode(), events.get(4));
        // The engine is shut down only after both requests have been answered.
        engine.shutdown();
    }
}
