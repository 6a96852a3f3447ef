package app.search;

/**
 * Adds nothing to LookupBase; items is the list passed in.
 */
public final class ListLookup extends LookupBase {
    public ListLookup(java.util.ArrayList list) {
        super(list);
    }
}
