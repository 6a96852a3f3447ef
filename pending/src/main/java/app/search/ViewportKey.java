package app.search;

import java.lang.ref.WeakReference;

public abstract class ViewportKey {
    public final Object ref;
    public final int mask;
    public final int x;

    public ViewportKey(ud.do_ ref, int x, int y) {
        this.ref = ref;
        this.x = x;
        // y is a bit count, and the mask keeps the low y bits, so y of 3 gives 7.
        mask = (1 << y) - 1;
    }

    public ViewportKey(ActivityHost host, int x, int y) {
        this.x = x;
        // Here y is used as the mask itself, and ref holds a WeakReference rather than the object.
        mask = y;
        ref = new WeakReference<>(host);
    }
}
