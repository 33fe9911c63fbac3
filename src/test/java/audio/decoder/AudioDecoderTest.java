package audio.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.junit.Test;

import java.util.Arrays;

import tts.synth.AudioEncodeFormat;

/**
 * PCM passes through unchanged, and an Opus packet decodes (through JDOpusJni) to 16-bit PCM
 * of the packet's length at the decoder's sample rate.
 */
public class AudioDecoderTest {

    @Test
    public void pcmPassesAndOpusDecodesToPcm() throws Exception {
        byte[] pcm = {1, 2, 3, 4};
        assertArrayEquals(pcm, new AudioDecoder(AudioEncodeFormat.AUDIO_ENCODE_PCM, 24000).decode(pcm, false));

        // 20 ms of a 440 Hz tone at 24 kHz, mono, as one Opus packet
        short[] tone = new short[480];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 24000));
        }
        OpusEncoder encoder = new OpusEncoder(24000, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
        byte[] packet = new byte[1275];
        int len = encoder.encode(tone, 0, tone.length, packet, 0, packet.length);

        byte[] decoded = new AudioDecoder(AudioEncodeFormat.AUDIO_ENCODE_OPUS, 24000)
                .decode(Arrays.copyOf(packet, len), true);
        assertEquals(480 * 2, decoded.length);
        int peak = 0;
        for (int i = 0; i < decoded.length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((decoded[i] & 0xff) | (decoded[i + 1] << 8))));
        }
        assertTrue("decoded audio is not silent: " + peak, peak > 1000);
    }
}
