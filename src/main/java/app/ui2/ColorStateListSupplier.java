/*
 * Lazily supplies a ColorStateList from a LazyConfig: invoke resolves one of the config's resource
 * ids through its style object, which must be a BaseActivity. The mode given at construction picks
 * the id: 0 uses right, 1 uses bottom, and any other value uses left.
 */
package app.ui2;

import android.content.res.ColorStateList;

import kotlin.jvm.functions.Function0;
import activities.BaseActivity;
import app.ui5.MapListener;
import kotlin.jvm.internal.Lambda;

public final class ColorStateListSupplier extends Lambda implements Function0 {
    public final int mode;
    public final LazyConfig source;

    public ColorStateListSupplier(LazyConfig source, int mode) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.mode = mode;
        this.source = source;
    }

    public final ColorStateList resolveColorStates() {
        int mode = this.mode;
        LazyConfig source = this.source;
        switch (mode) {
            case 0 -> {
                return ((BaseActivity) source.style).getColorStateList2(source.right);
            }
            case 1 -> {
                return ((BaseActivity) source.style).getColorStateList2(source.bottom);
            }
            default -> {
                MapListener style = source.style;
                int i = source.left;
                return ((BaseActivity) style).getColorStateList2(i);
            }
        }
    }

    @Override
    public final Object invoke() {
        // Every branch calls the same method; the mode only matters inside resolveColorStates.
        switch (this.mode) {
            case 0:
                return resolveColorStates();
            case 1:
                return resolveColorStates();
            default:
                return resolveColorStates();
        }
    }
}
