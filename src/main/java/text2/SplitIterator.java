package text2;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ranges.IntRange;

/**
 * Walks a SplitSequence: yields the range of each piece of the input between two delimiters,
 * starting at the sequence's start index (its limit field). The delimiter function answers, for
 * a search position, the index and length of the next delimiter, or null when there is none. With
 * maxSplits above 0 at most that many pieces are made, the last one taking the rest.
 */
public final class SplitIterator implements Iterator<IntRange> {
    private final SplitSequence sequence;
    private int currentStart;
    private int nextSearch;
    private int pieces;
    private IntRange next;
    private boolean ready;

    public SplitIterator(SplitSequence sequence) {
        this.sequence = sequence;
        int length = sequence.input.length();
        currentStart = Math.min(Math.max(sequence.limit, 0), length);
        nextSearch = currentStart;
    }

    private void advance() {
        ready = true;
        int length = sequence.input.length();
        if (nextSearch < 0) {
            next = null;
            return;
        }
        if (sequence.maxSplits > 0 && ++pieces >= sequence.maxSplits || nextSearch > length) {
            next = new IntRange(currentStart, length - 1);
            nextSearch = -1;
            return;
        }
        Pair match = (Pair) sequence.delimiter.invoke(sequence.input, nextSearch);
        if (match == null) {
            next = new IntRange(currentStart, length - 1);
            nextSearch = -1;
            return;
        }
        int index = ((Number) match.getFirst()).intValue();
        int delimiterLength = ((Number) match.getSecond()).intValue();
        next = new IntRange(currentStart, index - 1);
        currentStart = index + delimiterLength;
        // An empty delimiter moves the search on by one, so that it cannot match in place forever.
        nextSearch = currentStart + (delimiterLength == 0 ? 1 : 0);
    }

    @Override
    public boolean hasNext() {
        if (!ready) {
            advance();
        }
        return next != null;
    }

    @Override
    public IntRange next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        return next;
    }
}
