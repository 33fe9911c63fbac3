/*
 * Pass-through for PCM: decode returns the input array as is, and construction only logs.
 */
package audio.decoder;

import tts.synth.Logger;

public class PcmDecoder implements Decoder {

    public PcmDecoder() {
        Logger.info("TTSEngine-PCMDecoder", "create");
    }

    @Override
    public byte[] decode(byte[] msg, boolean end) {
        return msg;
    }
}
