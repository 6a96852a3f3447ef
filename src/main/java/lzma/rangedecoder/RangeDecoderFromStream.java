/*
 * Range decoder that pulls its bytes one at a time from an input stream.
 */
package lzma.rangedecoder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.CorruptedInputException;

public final class RangeDecoderFromStream extends RangeDecoder {
    public final DataInputStream input;

    public RangeDecoderFromStream(InputStream in) throws IOException {
        input = new DataInputStream(in);

        // The first byte must be zero; the next four bytes, read big-endian, seed code, and range
        // starts with all bits set.
        if (input.readUnsignedByte() != 0x00)
            throw new CorruptedInputException();

        code = input.readInt();
        range = 0xFFFFFFFF;
    }

    @Override
    public final void normalize() throws IOException {
        if ((range & 0xFF000000) == 0) {
            // This runs only when the top byte of range is zero and shifts in one byte; at end of
            // stream DataInputStream throws EOFException.
            code = (code << 8) | input.readUnsignedByte();
            range <<= 8;
        }
    }
}
