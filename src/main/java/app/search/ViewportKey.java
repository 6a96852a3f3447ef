package app.search;

import java.lang.ref.WeakReference;

public abstract class ViewportKey {
    public final Object ref;
    public final int mask;
    public final int x;
    /** The same values under the names that the autocomplete handler reads: the reference to the
     * screen that asked, the request's id and its variant. */
    public final Object activityRef;
    public final int requestId;
    public final int variant;

    public ViewportKey(Object ref, int x, int y) {
        this.ref = ref;
        this.x = x;
        // y is a bit count, and the mask keeps the low y bits, so y of 3 gives 7.
        mask = (1 << y) - 1;
        activityRef = ref;
        requestId = x;
        variant = mask;
    }

    public ViewportKey(ActivityHost host, int x, int y) {
        this.x = x;
        // Here y is used as the mask itself, and ref holds a WeakReference rather than the object.
        mask = y;
        ref = new WeakReference<>(host);
        activityRef = ref;
        requestId = x;
        variant = y;
    }
}
