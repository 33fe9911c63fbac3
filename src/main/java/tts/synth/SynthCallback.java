/*
 * Declares synthesis and playback callbacks keyed by utterance id: start, audio data with
 * duration, progress, error events, end, pause, resume, first package, play start and play finish.
 */
package tts.synth;

public interface SynthCallback
    {
        void onStart(String utteranceId);
        void onData(String text, byte[] data, int texterror, double duration, String utteranceId);
        void onProgress(String text, double progress);
        void onEvent(String text, ErrorCode code);
        void onEnd(String utteranceId);
        void onPause(String utteranceId);
        void onResume(String utteranceId);
        void onSynthesizeFirstPackage(String utteranceId);
        void onPlayStart(String utteranceId);
        void onPlayFinish(String utteranceId);
    }
