/*
 * Wraps a JNI Opus instance initialised with the sample rate; decode passes each chunk, its length
 * and the end flag to it.
 */
package audio.decoder;

import com.jd.ai.asr.jni.JDOpusJni;

import tts.synth.Logger;

public class OpusDecoder implements Decoder {

    JDOpusJni opus = new JDOpusJni();

    OpusDecoder(int sr) {
        Logger.info("OpusDecoder", "create:sample=" + sr);
        opus.Initial(1, sr);

    }

    @Override
    public byte[] decode(byte[] msg, boolean end) {
        return opus.process(msg, msg.length, end);
    }
}
