/*
 * Receives an engine's output for one utterance: start, audio chunks with duration, error events
 * and end.
 */
package tts.synth;

public interface SynthListener
    {
        int onStart(String utteranceId);
        int onData(String text, byte[] data, int offset, double duration, String utteranceId);
        void onEvent(String text, ErrorCode code);
        int onEnd(String utteranceId);
    }
