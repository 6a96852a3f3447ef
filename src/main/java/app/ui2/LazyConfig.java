/*
 * Holds four inset values and a MapListener style, plus three values computed lazily by
 * ColorStateListSupplier with selectors 1, 2 and 0. Each supplier receives this object, so it can
 * read the fields assigned above.
 */
package app.ui2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.ui5.MapListener;

public final class LazyConfig {
    public final Lazy lazyFirst;
    public final Lazy lazySecond;
    public final Lazy lazyThird;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final MapListener style;

    public LazyConfig(int left, int top, int right, int bottom, MapListener style) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.style = style;
        // NONE mode adds no locking: each value is computed once on first access, and access from
        // several threads is not coordinated.
        lazyFirst = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ColorStateListSupplier(this, 1));
        lazySecond = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ColorStateListSupplier(this, 2));
        lazyThird = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ColorStateListSupplier(this, 0));
    }
}
