/*
 * Two-argument callback that takes an IntSize and an Offset, unpacks each into its packed long
 * form, and returns Unit without storing or passing on either value.
 */
package app.imagepager;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.OffsetJvm;
import app.jvm.IntSizeJvm;

public final class SizeOffsetListener extends Lambda implements Function2 {
    /**
     * Shared stateless instance with arity 2.
     */
    public static final SizeOffsetListener INSTANCE = new SizeOffsetListener(2);

    @Override
    public final Object invoke(Object sizeArg, Object offsetArg) {
        long size = IntSizeJvm.unbox_impl(((IntSize) sizeArg));
        long offset = OffsetJvm.unbox_impl(((Offset) offsetArg));
        return Unit.INSTANCE;
    }

    public SizeOffsetListener(int arity) {
        super(arity);
    }
}
