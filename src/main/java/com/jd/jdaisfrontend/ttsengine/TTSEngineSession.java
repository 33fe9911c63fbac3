/*
 * Owns one NativeTTSEngineWrapper and guards access to it. speak and stop throw
 * IllegalStateException once close has released the wrapper. close nulls the field, so repeat
 * calls do nothing, and finalize also calls close, so a session that was never closed can still
 * free its native handles when it is finalized.
 */
package com.jd.jdaisfrontend.ttsengine;

import android.content.res.AssetManager;

public final class TTSEngineSession implements AutoCloseable {
  NativeTTSEngineWrapper engine;

  public TTSEngineSession(EngineListener listener, int sampleRate, int responseSize, float speed, float volume) {
    engine = new NativeTTSEngineWrapper(listener, sampleRate, responseSize, speed, volume);
  }

  public static boolean loadModelFromAssets(AssetManager clientJavaManager, String sAssetDir) {
    return NativeTTSEngineWrapper.loadModelFromAssets(clientJavaManager, sAssetDir);
  }

  private void ensureOpen() {
    if (engine == null) {
      throw new IllegalStateException("Internal error: The TTSEngineInterface has already been closed.");
    }
  }

  @Override
  public void close() {
    // The null check turns a second close, such as finalize after an explicit close, into a no-op.
    if (engine != null) {
      engine.close();
      engine = null;
    }
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      close();
    } finally {
      super.finalize();
    }
  }

  public boolean speak(String text, String utteranceId) {
    ensureOpen();
    return engine.speakWithId(text, utteranceId);
  }

  public boolean stop() {
    ensureOpen();
    return engine.stop();
  }
}
