/*
 * Client-facing events: utterance start, progress, per-sentence finished or skipped, end and
 * error, all forwarded by TTSEngineManager.
 */
package com.jd.jdaisfrontend.ttsengine;

public interface TTSCallback {
  void onStart(String utteranceId);

  void onProgress(String utteranceId, float progress);

  void onSentenceFinished(String sentenceId);

  void onSentenceSkipped(String sentenceId);

  void onEnd(String utteranceId);

  void onError(String utteranceId, EngineError error);
}
