/*
 * Base LZMA range decoder: subclasses supply bytes through normalize, and the shared methods
 * decode adaptive binary bits and bit trees.
 */
package lzma.rangedecoder;

import java.io.IOException;
import java.util.Arrays;

public abstract class RangeDecoder {
    public int range = 0;
    public int code = 0;

    public RangeDecoder() {
    }

    public static final void initProbs(short[] probs) {
        // 1024 is half of the 2048 scale, so every bit starts at even odds.
        Arrays.fill(probs, (short) 1024);
    }

    public abstract void normalize() throws IOException;

    public final int decodeBit(short[] probs, int index) throws IOException {
        normalize();

        final int prob = probs[index];
        final int bound = (range >>> 11) * prob;

        // Unsigned comparison of code and bound
        if ((code ^ 0x80000000) < (bound ^ 0x80000000)) {
            range = bound;
            // Each decoded bit moves its probability 1/32 of the way toward its own side: from
            // 1024, a 0 gives 1056 and a 1 gives 992.
            probs[index] = (short) (prob + ((2048 - prob) >>> 5));
            return 0;
        }

        range -= bound;
        code -= bound;
        probs[index] = (short) (prob - (prob >>> 5));
        return 1;
    }

    public final int decodeBitTree(short[] probs) throws IOException {
        int symbol = 1;

        do {
            symbol = (symbol << 1) | decodeBit(probs, symbol);
        } while (symbol < probs.length);

        return symbol - probs.length;
    }
}
