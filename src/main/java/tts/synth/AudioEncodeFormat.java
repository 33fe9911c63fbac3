/*
 * Names four audio encodings a synthesis stage can refer to: raw PCM, MP3, WAV and Opus.
 */
package tts.synth;

public enum AudioEncodeFormat {
    AUDIO_ENCODE_PCM,
    AUDIO_ENCODE_MP3,
    AUDIO_ENCODE_WAV,
    AUDIO_ENCODE_OPUS
}
