package app.items;

/**
 * An item that knows its position among its siblings.
 */
public interface IndexedItem {
    int getIndex();
}
