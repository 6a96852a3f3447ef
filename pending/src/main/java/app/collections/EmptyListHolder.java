/*
 * Creates one EmptyList when the class initializes and returns that same object as the fixed-size
 * empty list on every request.
 */
package app.collections;

import org.eclipse.collections.api.factory.list.FixedSizeListFactory;
import org.eclipse.collections.api.list.FixedSizeList;

/**
 * Holds one shared EmptyList that empty() and of() both return.
 */
public final class EmptyListHolder implements FixedSizeListFactory {
    /**
     * It is set once in the static block below and, being final, can never be replaced, so all
     * callers share one instance.
     */
    public static final EmptyList EMPTY_LIST;

    static {
        new EmptyListHolder();
        EMPTY_LIST = new EmptyList();
    }

    public FixedSizeList empty() {
        return EMPTY_LIST;
    }

    public FixedSizeList of() {
        return empty();
    }
}
