package util.predicate;

import java.io.Serializable;
import java.util.function.Predicate;

/**
 * A serializable predicate whose standard test method passes each value to the abstract accept
 * method.
 */
public interface SerializablePredicate extends Predicate, Serializable {
    boolean accept(Object val);

    @Override
    default boolean test(Object o)
    {
        return accept(o);
    }
}
