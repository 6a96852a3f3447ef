/*
 * One-argument function with two modes, set by which constructor built it. Kind 0 maps a
 * CitiesState to a copy whose anchor offset is computed by the view model from the list state and
 * threshold. Kind 1 receives an Offset and, when the source's current offset equals the threshold,
 * stores the offset's y in the FloatRef.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.geometry.Offset;
import app.motion.OffsetSource;
import app.jvm.OffsetJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class OffsetTracker extends Lambda implements Function1 {
    public final int kind;
    /**
     * Source and holder are typed Object; each constructor sets kind to match the types it stores,
     * and invoke casts by kind.
     */
    public final Object source;
    public final float threshold;
    public final Object holder;

    public OffsetTracker(OffsetSource offsetSource, float f, Ref.FloatRef floatRef) {
        super(1);
        this.kind = 1;
        this.source = offsetSource;
        this.threshold = f;
        this.holder = floatRef;
    }

    public OffsetTracker(CitySearchViewModel citySearchViewModel, LazyListState lazyListState, float f) {
        super(1);
        this.kind = 0;
        this.source = citySearchViewModel;
        this.holder = lazyListState;
        this.threshold = f;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object obj2 = this.holder;
        float f = this.threshold;
        Object obj3 = this.source;
        switch (kind) {
            case 0:
                return CitiesState.copy((CitiesState) obj, null, ((CitySearchViewModel) obj3).getAnchorOffset(null, (LazyListState) obj2, f), false, null, null, 0, 0, null, 0, 0, null, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, 268435453);
            default:
                long j = OffsetJvm.unbox_impl((Offset) obj);
                // Exact float equality: with threshold 0.0, a source offset of 0.0 records y,
                // while 0.5 leaves the ref unchanged.
                if (((OffsetSource) obj3).getOffset() == f) {
                    ((Ref.FloatRef) obj2).element = OffsetJvm.getY_impl(j);
                }
                return Unit.INSTANCE;
        }
    }
}
