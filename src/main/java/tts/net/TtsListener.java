/*
 * Session callbacks: onStart once, onAudio per received chunk, and onError or onStop when a
 * session ends early.
 */
package tts.net;

import tts.synth.ErrorCode;

public interface TtsListener {
    public abstract void onStart(String requestId);

    public abstract void onAudio(String requestId, byte[] data, int len, int index, double progress, String tsJson);

    public abstract void onError(String requestId, ErrorCode error);

    public abstract void onStop(String requestId);
}
