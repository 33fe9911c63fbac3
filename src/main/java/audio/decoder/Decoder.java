/*
 * Common contract: each decoder maps a byte chunk and an end flag to bytes.
 */
package audio.decoder;

public interface Decoder {
    public byte[] decode(byte[] msg, boolean end);
}
