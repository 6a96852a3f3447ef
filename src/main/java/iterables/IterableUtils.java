package iterables;

import java.io.IOException;
import java.util.Iterator;

import predicate.ComparePredicate;

/**
 * Walks of any Iterable for the collection classes.
 */
public final class IterableUtils {
    private IterableUtils() {
    }

    /**
     * Appends the elements as "[a, b]".
     */
    public static void appendString(final Iterable iterable, final StringBuilder builder) {
        try {
            final Appendable out = builder;
            out.append('[');
            boolean first = true;
            for (final Object value : iterable) {
                if (!first) {
                    out.append(", ");
                }
                first = false;
                out.append(String.valueOf(value));
            }
            out.append(']');
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes through the iterator each element for which predicate.evaluate(element, argument)
     * holds; returns whether any was removed.
     */
    public static boolean removeWithIterator(final Iterable iterable, final ComparePredicate predicate, final Object argument) {
        boolean changed = false;
        for (final Iterator iterator = iterable.iterator(); iterator.hasNext(); ) {
            if (predicate.evaluate(iterator.next(), argument)) {
                iterator.remove();
                changed = true;
            }
        }
        return changed;
    }
}
