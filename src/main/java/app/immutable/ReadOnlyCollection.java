package app.immutable;

import java.util.Collection;

/**
 * A collection that never changes: changes make a new collection instead.
 */
public interface ReadOnlyCollection extends Collection {
}
