/*
 * Receives the synthesis events for one utterance id: start, then error or end.
 */
package com.jd.jdaisfrontend.ttsengine;

public interface EngineListener {
  void onStart(String utteranceId);

  void onError(String utteranceId, EngineError error);

  void onEnd(String utteranceId);
}
