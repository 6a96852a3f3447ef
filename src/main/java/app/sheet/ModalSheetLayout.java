/*
 * Composable lambda that lays out a modal bottom sheet with fixed styling. It pads the area and
 * clips it to its bounds, then calls ModalBottomSheetKtJvm.ModalBottomSheetLayout_Gs3lGvM. That
 * call gets the stored body, state, shape, elevation and colours, a false flag, and the shared
 * ComposableLambdas.cachedContent. Before any of this it skips all work when the incoming flags
 * and the composer allow.
 */
package app.sheet;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material.ModalBottomSheetKt;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.jvm.ModalBottomSheetKtJvm;


public final class ModalSheetLayout extends Lambda implements Function2 {

    public final PaddingValues contentPadding;
    public final Function3 bodyContent;
    public final ModalBottomSheetState sheetState;
    public final Shape shape;
    public final float elevation;
    public final long backgroundColor;
    public final long contentColor;
    public final long scrimColor;
    public final int flags;

    public ModalSheetLayout(PaddingValues paddingValues, Function3 function3, ModalBottomSheetState modalBottomSheetState, Shape shape, float f, long j, long j2, long j3, int i) {
        super(2);
        this.contentPadding = paddingValues;
        this.bodyContent = function3;
        this.sheetState = modalBottomSheetState;
        this.shape = shape;
        this.elevation = f;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.scrimColor = j3;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Masking with 11 and comparing to 2 takes the skip path for flag words such as 2 or 6; a
        // word like 3 gives 3 and always renders.
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Padding comes first in the chain and clipping after it, so drawing is cut at the bounds
        // inside the padding.
        Modifier modifier = ClipKt.clipToBounds(PaddingKt.padding(Modifier.Companion, this.contentPadding));
        Function3 function3 = this.bodyContent;
        ModalBottomSheetState modalBottomSheetState = this.sheetState;
        Shape shape = this.shape;
        float f = this.elevation;
        long j = this.backgroundColor;
        long j2 = this.contentColor;
        long j3 = this.scrimColor;
        ComposableLambdaImpl composableLambdaImpl = ComposableLambdas.cachedContent;
        // baseBits moves bits 25 to 27 of flags down into bits 1 to 3, so 0x0e000000 gives 0xe. It
        // then ORs in a fixed constant and the state class's stability word shifted left by six.
        int i = this.flags;
        // Remaps this lambda's changed-flags onto the parameter slots of ModalBottomSheetKt.a
        int baseBits = i >> 24 & 0xe | 0x30000000 | ModalBottomSheetState.$stable << 6;
        // Each three-bit group of flags moves up six bits, so bits 0x380 become 0xe000. Only the
        // masked groups are kept, so bits 0x70 of flags, which would land at 0x1c00, are not
        // passed on.
        int shiftedBits = i << 6;
        // The combined word ORs baseBits with the kept groups of shiftedBits; the trailing 8 is
        // passed as the call's last int.
        ModalBottomSheetKtJvm.ModalBottomSheetLayout_Gs3lGvM(function3, modifier, modalBottomSheetState, false, shape, f, j, j2, j3, composableLambdaImpl, composer, shiftedBits & 0xe000000 | (baseBits | shiftedBits & 0x380 | shiftedBits & 0xe000 | shiftedBits & 0x70000 | shiftedBits & 0x380000 | shiftedBits & 0x1c00000), 8);
        return Unit.INSTANCE;
    }
}
