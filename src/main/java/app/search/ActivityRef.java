package app.search;

import java.lang.ref.WeakReference;

/**
 * What a request to the autocomplete handler keeps of the screen that asked: a weak reference to
 * it, and the index that the screen gave the request, so that a late answer can be told apart.
 */
public abstract class ActivityRef {
    public final WeakReference reference;
    public final int index;

    protected ActivityRef(Object screen, int index) {
        this.reference = new WeakReference<>(screen);
        this.index = index;
    }
}
