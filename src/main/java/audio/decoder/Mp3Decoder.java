/*
 * Pass-through: decode returns the same input array and ignores the end flag.
 */
package audio.decoder;

public class Mp3Decoder implements Decoder {
    @Override
    public byte[] decode(byte[] msg, boolean end) {
        return msg;
    }
}
