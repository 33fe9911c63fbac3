/*
 * Pass-through: decode hands back the same input array and ignores the end flag.
 */
package audio.decoder;

public class WavDecoder implements Decoder {
    @Override
    public byte[] decode(byte[] msg, boolean end) {
        return msg;
    }
}
