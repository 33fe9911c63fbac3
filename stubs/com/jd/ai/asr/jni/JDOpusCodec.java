/*
 * Stands in for libjdopus, the native Opus decoder behind com.jd.ai.asr.jni.JDOpusJni, which
 * can't be had here: JDOpusJni's Initial and process run on the pure-Java Opus decoder Concentus.
 * One decoder per process, as the native library's synchronized statics have it. process decodes
 * one Opus packet (the first len bytes of the data) to 16-bit little-endian PCM; with reset the
 * decoder state is cleared afterwards, for the next stream.
 */
package com.jd.ai.asr.jni;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.util.Arrays;

public final class JDOpusCodec {

    private static OpusDecoder decoder;
    private static int channels;
    private static int sampleRate;

    private JDOpusCodec() {
    }

    /** 0 when the decoder is ready, -1 for a channel count or sample rate Opus doesn't take. */
    public static int initial(int nChannels, int nSampleRate) {
        try {
            decoder = new OpusDecoder(nSampleRate, nChannels);
            channels = nChannels;
            sampleRate = nSampleRate;
            return 0;
        } catch (OpusException | IllegalArgumentException e) {
            decoder = null;
            return -1;
        }
    }

    /** The PCM of the packet, or null when Initial has not succeeded or the packet is corrupt. */
    public static byte[] process(byte[] data, int len, boolean reset) {
        if (decoder == null) {
            return null;
        }
        // the longest Opus packet holds 120 ms
        int maxSamples = sampleRate * 120 / 1000;
        byte[] pcm = new byte[maxSamples * channels * 2];
        try {
            int samples = decoder.decode(data, 0, len, pcm, 0, maxSamples, false);
            return Arrays.copyOf(pcm, samples * channels * 2);
        } catch (OpusException e) {
            return null;
        } finally {
            if (reset) {
                decoder.resetState();
            }
        }
    }
}
