package lists;

import java.util.Set;

import collection.ItemList;

/**
 * The list factory of the collection classes (factory.Factories.listFactory).
 */
public final class ButtonPosition {
    /**
     * A new list of the set's elements, in its iteration order.
     */
    public ItemList fromSet(final Set set) {
        return new ArrayItemList(set);
    }
}
