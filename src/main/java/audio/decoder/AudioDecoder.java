/*
 * Picks one Decoder implementation from the audio encoding format when constructed, then forwards
 * every decode call to it, so callers see a single Decoder whatever the format.
 */
package audio.decoder;

import tts.synth.AudioEncodeFormat;
import tts.synth.Logger;

public class AudioDecoder implements Decoder {

    Decoder decoder = null;

    /**
     * sr is passed only to the Opus decoder; the other formats ignore it.
     */
    public AudioDecoder(AudioEncodeFormat format, int sr) {
        switch (format) {
            case AUDIO_ENCODE_PCM:
                decoder = new PcmDecoder();
                break;
            case AUDIO_ENCODE_MP3:
                decoder = new Mp3Decoder();
                break;
            case AUDIO_ENCODE_WAV:
                decoder = new WavDecoder();
                break;
            case AUDIO_ENCODE_OPUS:
                decoder = new OpusDecoder(sr);
                break;
            default:
                Logger.error("AudioDecoder", "AudioDecoder: " + format);
                decoder = null;
                break;
        }
    }

    @Override
    public byte[] decode(byte[] msg, boolean end) {
        return decoder.decode(msg, end);
    }

}
