/*
 * A serializable two-argument predicate whose test casts itself to ComparePredicate and calls
 * evaluate, so every implementation must also be a ComparePredicate.
 */
package util.predicate;

import predicate.ComparePredicate;

import java.io.Serializable;
import java.util.function.BiPredicate;

public interface SerializableBiPredicate extends BiPredicate, Serializable {
    @Override
    default boolean test(Object o, Object o2)
    {
        return ((ComparePredicate) this).evaluate(o, o2);
    }
}
