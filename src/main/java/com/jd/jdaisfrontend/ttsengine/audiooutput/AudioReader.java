package com.jd.jdaisfrontend.ttsengine.audiooutput;

/**
 * Native sample source; fillBuffer passes the whole array length as the capacity to fill.
 */
public class AudioReader implements SampleReader {
  
  @Override
  public native void init(float maxLookahead, int audioFreq);
  private native int readSamples(short[] pcm, int pcmlen, int[] dataOffset, float[] dataPct, float[] dataAction, String[] dataSentenceId);
  @Override
  public native void destory();
  @Override
  public native void clear();

  @Override
  public int fillBuffer(short[] samples, int[] dataOffset, float[] dataPct, float[] dataAction, String[] dataSentenceId) {
    return readSamples(samples, samples.length, dataOffset, dataPct, dataAction, dataSentenceId);
  }
}
