/*
 * Range decoder that reads its input bytes from an internal array.
 */
package lzma.rangedecoder;

import org.tukaani.xz.CorruptedInputException;

public final class RangeDecoderFromBuffer extends RangeDecoder {
    private static final int INITIAL_BUF_SIZE = 0xFFFB;
    public final byte[] buf = new byte[INITIAL_BUF_SIZE];
    /**
     * bufPos starts at buf.length, so until it is moved back the first byte read runs past the end
     * and throws CorruptedInputException.
     */
    public int bufPos = buf.length;

    @Override
    public final void normalize() throws CorruptedInputException {
        if ((range & 0xFF000000) == 0) {
            try {
                code = (code << 8) | (buf[bufPos++] & 0xFF);
                range <<= 8;
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new CorruptedInputException();
            }
        }
    }
}
