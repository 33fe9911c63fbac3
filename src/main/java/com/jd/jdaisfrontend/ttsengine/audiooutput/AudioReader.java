package com.jd.jdaisfrontend.ttsengine.audiooutput;

import com.jd.jdaisfrontend.ttsengine.NativeTTSEngine;

/**
 * Native sample source; fillBuffer passes the whole array length as the capacity to fill.
 * Here the natives run on the stand-in NativeTTSEngine (stubs/).
 */
public class AudioReader implements SampleReader {
  
  @Override
  public void init(float maxLookahead, int audioFreq) { NativeTTSEngine.readerInit(maxLookahead, audioFreq); }
  private int readSamples(short[] pcm, int pcmlen, int[] dataOffset, float[] dataPct, float[] dataAction, String[] dataSentenceId) { return NativeTTSEngine.readSamples(pcm, pcmlen, dataOffset, dataPct, dataAction, dataSentenceId); }
  @Override
  public void destory() { NativeTTSEngine.readerDestroy(); }
  @Override
  public void clear() { NativeTTSEngine.readerClear(); }

  @Override
  public int fillBuffer(short[] samples, int[] dataOffset, float[] dataPct, float[] dataAction, String[] dataSentenceId) {
    return readSamples(samples, samples.length, dataOffset, dataPct, dataAction, dataSentenceId);
  }
}
