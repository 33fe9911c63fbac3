/*
 * PCM source for the playback thread: init, repeated fillBuffer, clear on stop, destory at end.
 */
package com.jd.jdaisfrontend.ttsengine.audiooutput;

public interface SampleReader {
  void init(float maxLookahead, int audioFreq);
  int fillBuffer(short[] pcm, int[] dataOffset, float[] dataPct, float[] dataAction, String[] dataSentenceId);
  void destory();
  void clear();
}
