package app.ui6;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.ArrayIteratorKt;

/**
 * The parts of a composable in their order (the lines of a bar element, the items of a line, the
 * elements of a button), held as an array that is never changed, so that two holders with equal
 * parts compare equal and a recomposition can be skipped.
 */
public final class Contents<T> implements Iterable<T> {
    public final T[] values;

    public Contents(T[] values) {
        this.values = values;
    }

    @Override
    public Iterator<T> iterator() {
        return ArrayIteratorKt.iterator(this.values);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof Contents && Arrays.equals(this.values, ((Contents) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.values);
    }

    @Override
    public String toString() {
        return "Contents(values=" + Arrays.toString(this.values) + ")";
    }
}
