package com.jd.ai.asr.jni;

/**
 * Native bindings from the jdopus library; the synchronized statics run one call at a time across
 * the class.
 */
public class JDOpusJni {

    static {
        System.loadLibrary("jdopus");
    }

    public native static synchronized int Initial(int nChannels, int nSampleRate);

    public native static synchronized byte[] process(byte[] pData, int nOffset, boolean bReset);
}
