/*
 * Playback events that the audio thread raises, keyed by sentence id.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

public interface PlayerListener {
  void onProgress(String sentenceId, float progress);
  void onSentenceFinished(String sentenceId);
  void onSentenceSkipped(String sentenceId);
}
