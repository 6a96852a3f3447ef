/*
 * Pairs a Destination with an int index.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemRef {
    public final Destination target;
    public final int index;

    public ItemRef(Destination target, String str, int defaultIndex) {
        this.target = target;
        this.index  = defaultIndex;
    }

    /**
     * Mask bit 4 replaces the index with 0; for example, mask 4 gives index 0 whatever value is
     * passed.
     */
    public ItemRef(Destination target, String str, int defaultIndex, int mask, DefaultConstructorMarker marker) {
        this(target, str, (mask & 4) != 0 ? 0 : defaultIndex);
    }
}
