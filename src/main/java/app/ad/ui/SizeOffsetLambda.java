/*
 * Shared stateless two-argument callback that takes an IntSize and an Offset and always returns
 * Unit; INSTANCE is the instance built with arity 2.
 */
package app.ad.ui;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;
import app.jvm.OffsetJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.IntSizeJvm;

public final class SizeOffsetLambda extends Lambda implements Function2 {
    public static final SizeOffsetLambda INSTANCE = new SizeOffsetLambda(2);

    public SizeOffsetLambda(int arity) {
        super(arity);
    }

    // Reads the packed size and offset without using them
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each Compose value class is unboxed to its packed long; an argument of another type
        // throws ClassCastException here.
        long packedSize = IntSizeJvm.unbox_impl(((IntSize) obj));
        long packedValue = OffsetJvm.unbox_impl(((Offset) obj2));
        return Unit.INSTANCE;
    }
}
