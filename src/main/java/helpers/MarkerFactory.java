package helpers;

import java.util.Iterator;

import util.predicate.SerializablePredicate;

/**
 * The short-circuit walk behind the collections' any/all checks.
 */
public final class MarkerFactory {
    private MarkerFactory() {
    }

    /**
     * Returns onMatch at the first element whose test gives expected, else atEnd. So
     * (true, true, false) asks whether any element passes and (false, false, true) whether all do.
     */
    public static boolean scan(final Iterator iterator, final SerializablePredicate predicate,
                               final boolean expected, final boolean onMatch, final boolean atEnd) {
        while (iterator.hasNext()) {
            if (predicate.accept(iterator.next()) == expected) {
                return onMatch;
            }
        }
        return atEnd;
    }
}
