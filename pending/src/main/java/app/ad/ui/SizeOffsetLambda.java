package app.ad.ui;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntSize;
import app.jvm.OffsetJvm;

public final class SizeOffsetLambda extends b9.case_ implements a9.new_ {
    /**
     * Single shared instance of arity 2. Arguments other than IntSize and Offset throw
     * ClassCastException before anything returns.
     */
    public static final SizeOffsetLambda INSTANCE = new SizeOffsetLambda(2);

    public SizeOffsetLambda(int arity) {
        super(arity);
    }

    // Reads the packed size and offset without using them
    @Override
    public final Object invoke(Object obj, Object obj2) {
        long packedSize = ((IntSize) obj).a;
        long packedValue = OffsetJvm.unbox_impl(((Offset) obj2));
        return p8.Byte.a;
    }
}
