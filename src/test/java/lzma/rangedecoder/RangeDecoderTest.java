/*
 * Exercises the LZMA range decoder over in-memory bytes. It decodes a three-bit tree from all-zero
 * and all-one input and checks the probability update after a bit. It also checks that a bad first
 * byte, a stream that runs dry and a buffer decoder with no input are each refused.
 */
package lzma.rangedecoder;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import org.junit.Test;
import org.tukaani.xz.CorruptedInputException;

public class RangeDecoderTest {

    private static RangeDecoderFromStream decoder(int fill, int length) throws Exception {
        byte[] bytes = new byte[length];
        // The first byte stays zero because the constructor refuses any other first byte, as the
        // next test shows; the rest carries the pattern.
        java.util.Arrays.fill(bytes, 1, length, (byte) fill);
        return new RangeDecoderFromStream(new ByteArrayInputStream(bytes));
    }

    @Test
    public void decodesBitsAndAdaptsTheirProbabilities() throws Exception {
        // Eight entries hold a three-bit tree with its root at index 1, so a decoded symbol lies
        // in 0 to 7.
        short[] probs = new short[8];
        RangeDecoder.initProbs(probs);
        assertEquals(0, decoder(0x00, 16).decodeBitTree(probs));
        // initProbs sets each entry to 1024, half of 2048; a 0 bit moves the root up by (2048 -
        // 1024) >> 5 = 32 and a 1 bit moves it down by 1024 >> 5 = 32.
        assertEquals(1024 + 32, probs[1]);
        RangeDecoder.initProbs(probs);
        assertEquals(7, decoder(0xFF, 16).decodeBitTree(probs));
        assertEquals(1024 - 32, probs[1]);
    }

    @Test
    public void corruptOrShortInputIsRefused() throws Exception {
        assertThrows(CorruptedInputException.class,
                () -> new RangeDecoderFromStream(new ByteArrayInputStream(new byte[] {1, 0, 0, 0, 0})));
        // The constructor reads all five bytes, so repeated decoding soon needs a byte the stream
        // no longer has.
        RangeDecoderFromStream shortStream = decoder(0x00, 5);
        short[] probs = new short[1 << 8];
        RangeDecoder.initProbs(probs);
        assertThrows(EOFException.class, () -> {
            for (int i = 0; i < 64; i++) {
                shortStream.decodeBitTree(probs);
            }
        });
        RangeDecoderFromBuffer empty = new RangeDecoderFromBuffer();
        // A buffer decoder given no input refuses to decode a bit.
        assertThrows(CorruptedInputException.class, () -> empty.decodeBit(probs, 0));
    }
}
