/*
 * Wraps one native text-to-speech engine. The constructor creates an error informer, passing 512
 * as its message size, and an engine handle, then initialises the engine with rate, response size,
 * speed and volume, and records whether that worked in initialized. speak sends onStart, runs
 * textToAudio, then sends onEnd, or sends onError with code -105 when init or synthesis failed.
 * The static block loads the native libraries through TTSEngine before any native call. close
 * deletes both handles and zeroes them, and TTSEngineSession drops its reference afterwards.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;

/**
 * Owns two native handles, where zero means creation failed; close deletes both and then zeroes
 * them.
 * Here the natives run on the stand-in NativeTTSEngine (stubs/), as the native libraries can't be had.
 */
final class NativeTTSEngineWrapper implements AutoCloseable {
  private long errorInformer;
  private long engineHandle;
  EngineListener listener;
  /**
   * Starts true and is cleared when either handle is zero or native init fails; speak checks it
   * before any synthesis.
   */
  private boolean initialized = true;
  /**
   * Id reported to the listener; it is "0" until speakWithId sets one, and later plain speak calls
   * keep using it.
   */
  private String utteranceId = "0";

  static {
    TTSEngine.loadNativeLibraries();
  }

  private static long createErrorInformer(int errStrMaxSize) { return NativeTTSEngine.createErrorInformer(errStrMaxSize); }

  private static long createTTSEngine(long errorInformer) { return NativeTTSEngine.createTTSEngine(errorInformer); }

  private boolean initTTSEngine(long engineHandle, long errorInformer, int sampleRate, int responseSize, float speed, float volume) { return NativeTTSEngine.initTTSEngine(engineHandle, errorInformer, sampleRate, responseSize, speed, volume); }

  private boolean stopTTSEngine(long engineHandle, long errorInformer) { return NativeTTSEngine.stopTTSEngine(engineHandle, errorInformer); }

  private static void delete(long errorInformer, long engineHandle) { NativeTTSEngine.delete(errorInformer, engineHandle); }

  private static boolean textToAudio(long engineHandle, long errorInformer, String text, boolean stop, String sentenceId) { return NativeTTSEngine.textToAudio(engineHandle, errorInformer, text, stop, sentenceId); }

  private static boolean loadModel(AssetManager assetManager, String sAssetDir) { return NativeTTSEngine.loadModel(assetManager, sAssetDir); }

  NativeTTSEngineWrapper(EngineListener listener, int sampleRate, int responseSize, float speed, float volume) {
    // init engine
    this.listener = listener;
    errorInformer = createErrorInformer(512);
    engineHandle = createTTSEngine(errorInformer);
    // A zero handle means native creation failed, so initTTSEngine is skipped and never receives a
    // zero handle.
    if (errorInformer == 0 || engineHandle == 0) {
      initialized = false;
    }
    // init tts
    if (initialized) initialized = initTTSEngine(engineHandle, errorInformer, sampleRate, responseSize, speed, volume);
  }

  public static boolean loadModelFromAssets(AssetManager clientJavaManager, String sAssetDir) {
    return loadModel(clientJavaManager, sAssetDir);
  }

  /**
   * Deletes both handles in one call and then zeroes the fields, so a second close passes zero
   * handles to delete.
   */
  @Override
  public void close() {
    delete(errorInformer, engineHandle);
    errorInformer = 0;
    engineHandle = 0;
  }

  public boolean speak(String text) {
    // Null or empty text throws before any listener call, so no onStart is sent for it.
    if (text == null || text.isEmpty()) {
      throw new IllegalArgumentException("Input error: text should not be null or empty.");
    }
    if (!initialized) {
      if (listener != null) {
        listener.onError(utteranceId, new EngineError(-105, "Init TTS engine error.")); // internal error
      }
      return false;
    }
    if (listener != null) {
      listener.onStart(utteranceId);
    }
    // The stop flag is passed as false, and the utterance id also serves as the native call's
    // sentence id.
    if (!textToAudio(engineHandle, errorInformer, text, false, utteranceId)) {
      if (listener != null) {
        listener.onError(utteranceId, new EngineError(-105, "TTS synthesis error.")); // internal error
      }
      return false;
    }
    if (listener != null) {
      listener.onEnd(utteranceId);
    }
    return true;
  }

  /**
   * Stores the id before speaking, so this call's events and those of later plain speak calls
   * carry it.
   */
  public boolean speakWithId(String text, String utteranceId) {
    this.utteranceId = utteranceId;
    return speak(text);
  }

  public boolean stop() {
    // Returns the native stop result for the current handles, which are zero after close.
    return stopTTSEngine(engineHandle, errorInformer);
  }

}
