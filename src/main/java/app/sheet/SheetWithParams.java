/*
 * Composable lambda that holds the arguments of a DownloadUtils.renderSheetWithParams call and
 * replays the call with the Composer it is invoked with. The int argument is unboxed but not used.
 * Instead, the call gets the stored changedBits with bit 0 set and mapped through
 * updateChangedFlags, plus the stored defaultBits unchanged. Fields are final, so every replay
 * uses the same sheet state, colours and content.
 */
package app.sheet;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SheetWithParams extends Lambda implements Function2 {

    public final ModalBottomSheetState sheetState;
    public final Function0 onDismiss;
    public final Shape shape;
    public final float elevation;
    public final long backgroundColor;
    public final long contentColor;
    public final long scrimColor;
    public final PaddingValues contentPadding;
    public final Function3 bodyContent;
    /**
     * Flag words captured at construction; at each replay changedBits gets bit 0 forced on, so 4
     * becomes 5.
     */
    public final int changedBits;
    public final int defaultBits;

    public SheetWithParams(ModalBottomSheetState modalBottomSheetState, Function0 function0, Shape shape, float f, long j, long j2, long j3, PaddingValues paddingValues, Function3 function3, int i, int i2) {
        super(2);
        this.sheetState = modalBottomSheetState;
        this.onDismiss = function0;
        this.shape = shape;
        this.elevation = f;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.scrimColor = j3;
        this.contentPadding = paddingValues;
        this.bodyContent = function3;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments follow field order, with the composer placed before the two flag words.
        DownloadUtils.renderSheetWithParams(this.sheetState, this.onDismiss, this.shape, this.elevation, this.backgroundColor, this.contentColor, this.scrimColor, this.contentPadding, this.bodyContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
