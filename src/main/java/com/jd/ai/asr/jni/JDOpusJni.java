package com.jd.ai.asr.jni;

/**
 * Native bindings from the jdopus library; the synchronized statics run one call at a time across
 * the class.
 * Here the natives run on the stand-in JDOpusCodec (stubs/), as libjdopus can't be had.
 */
public class JDOpusJni {

    public static synchronized int Initial(int nChannels, int nSampleRate) { return JDOpusCodec.initial(nChannels, nSampleRate); }

    public static synchronized byte[] process(byte[] pData, int nOffset, boolean bReset) { return JDOpusCodec.process(pData, nOffset, bReset); }
}
