package tts.synth;

import android.content.Context;
import android.media.AudioFormat;

import app.tts.player.PlayerListener;
import app.tts.player.TtsBufPlayer;

/**
 * The synthesizer TtsManager drives: text goes to the OnlineEngine (the speech server), the
 * audio it streams back plays through a TtsBufPlayer as it arrives. Callbacks reach the
 * SynthCallback as: onStart/onEnd when synthesis of an utterance starts/ends,
 * onSynthesizeFirstPackage at its first audio, onData for each chunk, onEvent on an error;
 * onPlayStart when playback starts, onProgress while it plays, onPause/onResume, and
 * onPlayFinish when the utterance has played to its end. Audio of an utterance that was stopped
 * or replaced is dropped.
 */
public class SpeechSynthesizer implements SynthListener {

    private final OnlineEngine engine;
    private TtsBufPlayer player;
    private Params params;
    private SynthCallback callback;
    private volatile String utteranceId;
    private boolean firstPacket;

    /**
     * Only the online engine is built in, whatever the mode.
     */
    public SpeechSynthesizer(Context context, SynthMode mode) {
        engine = new OnlineEngine();
        engine.setListener(this);
    }

    /**
     * Configures the engine; the player is made on the first call, at the "sr" sample rate
     * (16-bit mono PCM).
     */
    public void setParams(Params params) {
        this.params = params;
        engine.setConfig(params);
        if (player == null) {
            player = new TtsBufPlayer(Integer.parseInt(params.getParam("sr")),
                    AudioFormat.ENCODING_PCM_16BIT, AudioFormat.CHANNEL_OUT_MONO);
            player.attach(null, playback);
        }
    }

    public void setCallback(SynthCallback callback) {
        this.callback = callback;
    }

    /**
     * The application id sent to the speech server (header Application-Id).
     */
    public void setAppId(String appId) {
        params.setParam("appID", appId);
        engine.setConfig(params);
    }

    /**
     * Synthesizes and plays text under utteranceId; an utterance still playing is replaced.
     */
    public void speak(String text, String utteranceId) {
        this.utteranceId = utteranceId;
        firstPacket = true;
        player.setTrackId(utteranceId);
        engine.synthesize(text, utteranceId);
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

    public void stop() {
        utteranceId = null;
        engine.release();
        player.stop();
    }

    public void release() {
        stop();
        engine.shutdown();
        player.terminate();
    }

    private boolean isCurrent(String id) {
        return id != null && id.equals(utteranceId);
    }

    @Override
    public int onStart(String utteranceId) {
        if (isCurrent(utteranceId) && callback != null) {
            callback.onStart(utteranceId);
        }
        return 0;
    }

    /**
     * One chunk from the server: index <= 0 marks the last one, progress (0..1] is how much of
     * the text it completes, and it is the frame's duration for the player (1 = end of play).
     */
    @Override
    public int onData(String id, byte[] data, int index, double progress, String timestamp) {
        if (!isCurrent(id)) {
            return 0;
        }
        if (callback != null) {
            if (firstPacket) {
                firstPacket = false;
                callback.onSynthesizeFirstPackage(id);
            }
            callback.onData(id, data, index, progress, timestamp);
        }
        AudioFrame frame = new AudioFrame();
        frame.setAudioData(data);
        frame.setDuration(progress);
        player.enqueue(frame);
        if (index <= 0 && callback != null) {
            callback.onEnd(id);
        }
        return 0;
    }

    @Override
    public void onEvent(String id, ErrorCode code) {
        if (isCurrent(id) && callback != null) {
            callback.onEvent(id, code);
        }
    }

    @Override
    public int onEnd(String id) {
        if (isCurrent(id) && callback != null) {
            callback.onEnd(id);
        }
        return 0;
    }

    /**
     * Playback events of the player.
     */
    private final PlayerListener playback = new PlayerListener() {
        @Override
        public void onStart(String sessionId) {
            if (callback != null) {
                callback.onPlayStart(sessionId);
            }
        }

        @Override
        public void onPause(String sessionId) {
            if (callback != null) {
                callback.onPause(sessionId);
            }
        }

        @Override
        public void onResume(String sessionId) {
            if (callback != null) {
                callback.onResume(sessionId);
            }
        }

        @Override
        public void onStop(String sessionId) {
            Logger.info("SpeechSynthesizer", "play stopped=" + sessionId);
        }

        @Override
        public void onComplete(String sessionId) {
            if (isCurrent(sessionId) && callback != null) {
                callback.onPlayFinish(sessionId);
            }
        }

        @Override
        public void onProgress(String sessionId, double progress) {
            if (callback != null) {
                callback.onProgress(sessionId, progress);
            }
        }
    };
}
