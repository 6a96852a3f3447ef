/*
 * Holds the input, two numeric bounds and a delimiter function as a Kotlin Sequence. Each
 * iterator() call returns a fresh SplitIterator built over this object.
 */
package text2;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function2;

public final class SplitSequence implements Sequence {
    public final CharSequence input;
    public final int limit;
    public final int maxSplits;
    public final Function2 delimiter;

    public SplitSequence(CharSequence input, int limit, int maxSplits, Function2 delimiters) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.limit = limit;
        this.maxSplits = maxSplits;
        this.delimiter = delimiters;
    }

    @Override
    public final Iterator iterator() {
        // A new iterator per call lets the sequence be traversed more than once.
        return new SplitIterator(this);
    }
}
