/*
 * Names three synthesis modes: ONLINE, MIX and OFFLINE.
 */
package tts.synth;

public enum SynthMode {
    ONLINE,
    MIX,
    OFFLINE
}
