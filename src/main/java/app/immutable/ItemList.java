package app.immutable;

import java.util.List;

/**
 * A list that never changes.
 */
public interface ItemList extends List, ReadOnlyCollection {
}
