/*
 * Stands in for the offline TTS engine's native libraries (libttsengine with libc++_shared,
 * libpcre and libworld), which can't be had here: the native methods of NativeTTSEngineWrapper
 * and audiooutput.AudioReader run on this class. It needs no model files. textToAudio makes
 * 16-bit mono PCM at the engine's sample rate from the text (a short tone per character, pitch
 * after the character, silence for punctuation and spaces; speed shortens, volume raises it) and
 * queues it for the one sample reader of the process; readSamples hands it out with the sentence
 * id, progress (action 2, dataPct) and the end of each sentence (action 1); -2 means "nothing to
 * play yet". Errors go into the error informer's text, as the native engine does.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeTTSEngine {

    static final double SECONDS_PER_CHAR = 0.08;

    private static final AtomicLong handles = new AtomicLong(1);
    private static final Map<Long, String> informers = new ConcurrentHashMap<>();
    private static final Map<Long, float[]> engines = new ConcurrentHashMap<>();
    private static final Deque<Sentence> pending = new ArrayDeque<>();

    /** The samples of one sentence still to be read. */
    private static final class Sentence {
        final String id;
        final short[] samples;
        int read;

        Sentence(String id, short[] samples) {
            this.id = id;
            this.samples = samples;
        }
    }

    private NativeTTSEngine() {
    }

    public static long createErrorInformer(int errStrMaxSize) {
        long h = handles.getAndIncrement();
        informers.put(h, "");
        return h;
    }

    public static long createTTSEngine(long errorInformer) {
        if (!informers.containsKey(errorInformer)) {
            return 0;
        }
        long h = handles.getAndIncrement();
        engines.put(h, new float[]{24000, 24000, 1.0f, 1.0f});
        return h;
    }

    public static boolean initTTSEngine(long engineHandle, long errorInformer, int sampleRate, int responseSize,
                                        float speed, float volume) {
        if (!engines.containsKey(engineHandle) || sampleRate <= 0 || speed <= 0) {
            informers.put(errorInformer, "Init TTS engine error.");
            return false;
        }
        engines.put(engineHandle, new float[]{sampleRate, responseSize, speed, volume});
        return true;
    }

    public static boolean stopTTSEngine(long engineHandle, long errorInformer) {
        readerClear();
        return engines.containsKey(engineHandle);
    }

    public static void delete(long errorInformer, long engineHandle) {
        informers.remove(errorInformer);
        engines.remove(engineHandle);
    }

    public static boolean textToAudio(long engineHandle, long errorInformer, String text, boolean stop, String sentenceId) {
        float[] config = engines.get(engineHandle);
        if (config == null) {
            informers.put(errorInformer, "TTS engine is not created.");
            return false;
        }
        int sampleRate = (int) config[0];
        int perChar = (int) (sampleRate * SECONDS_PER_CHAR / config[2]);
        double amplitude = Math.min(32000, 4000 * config[3]);
        short[] samples = new short[text.length() * perChar];
        for (int c = 0; c < text.length(); c++) {
            char ch = text.charAt(c);
            if (Character.isWhitespace(ch) || !Character.isLetterOrDigit(ch)) {
                continue;
            }
            double freq = 220 + (ch % 48) * 10;
            for (int i = 0; i < perChar; i++) {
                double envelope = Math.min(1.0, Math.min(i, perChar - i) / (perChar * 0.1));
                samples[c * perChar + i] = (short) (amplitude * envelope * Math.sin(2 * Math.PI * freq * i / sampleRate));
            }
        }
        synchronized (pending) {
            pending.add(new Sentence(sentenceId, samples));
        }
        return true;
    }

    /** The stand-in needs no model files; it only needs the assets to read them from. */
    public static boolean loadModel(AssetManager assetManager, String sAssetDir) {
        return assetManager != null && sAssetDir != null;
    }

    public static void readerInit(float maxLookahead, int audioFreq) {
        readerClear();
    }

    public static int readSamples(short[] pcm, int pcmlen, int[] dataOffset, float[] dataPct, float[] dataAction,
                                  String[] dataSentenceId) {
        synchronized (pending) {
            Sentence s = pending.peek();
            if (s == null) {
                return -2;
            }
            int count = Math.min(pcmlen, s.samples.length - s.read);
            System.arraycopy(s.samples, s.read, pcm, 0, count);
            s.read += count;
            dataSentenceId[0] = s.id;
            dataPct[0] = s.samples.length == 0 ? 1f : s.read / (float) s.samples.length;
            if (s.read >= s.samples.length) {
                pending.poll();
                dataAction[0] = 1;
            } else {
                dataAction[0] = 2;
            }
            return count;
        }
    }

    public static void readerDestroy() {
        readerClear();
    }

    public static void readerClear() {
        synchronized (pending) {
            pending.clear();
        }
    }
}
