/*
 * Two-argument composable lambda that stores every argument of a DownloadUtils.modalSheet call and
 * replays that call when invoked with a Composer and an int. invoke unboxes the int and hands both
 * to RenderContent, which passes on the stored values, the composer and the adjusted flag words.
 * The variant field selects a switch branch, but both branches in each switch make the same call,
 * so every variant behaves alike. All fields are final, so each replay uses the values captured at
 * construction.
 */
package app.sheet;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Shape;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ModalSheetContent extends Lambda implements Function2 {

    /**
     * Set from the last constructor argument and read only by the two switches.
     */
    public final int variant;
    public final boolean enabled;
    public final Function1 content;
    public final boolean skipHalfExpanded;
    public final Function0 onDismiss;
    public final Shape shape;
    public final float elevation;
    public final long backgroundColor;
    public final long contentColor;
    public final long scrimColor;
    public final PaddingValues contentPadding;
    public final Function3 bodyContent;
    /**
     * Flag words forwarded to modalSheet: changedBits and defaultBits go through
     * updateChangedFlags, and flags is passed as is.
     */
    public final int changedBits;
    public final int defaultBits;
    public final int flags;

    /**
     * Parameter order differs from field order: variant comes last, after the three flag words.
     */
    public ModalSheetContent(boolean z, Function1 function1, boolean z2, Function0 function0, Shape shape, float f, long j, long j2, long j3, PaddingValues paddingValues, Function3 function3, int i, int i2, int i3, int i4) {
        super(2);
        this.variant = i4;
        this.enabled = z;
        this.content = function1;
        this.skipHalfExpanded = z2;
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
        this.flags = i3;
    }

    public final void RenderContent(Composer composer, int i) {
        int variant = this.variant;
        int defaultBits = this.defaultBits;
        int changedBits = this.changedBits;
        switch (variant) {
            case 0:
                // Bit 0 of changedBits is forced on before mapping, so 6 becomes 7; defaultBits is
                // mapped without change.
                DownloadUtils.modalSheet(this.enabled, this.content, this.skipHalfExpanded, this.onDismiss, this.shape, this.elevation, this.backgroundColor, this.contentColor, this.scrimColor, this.contentPadding, this.bodyContent, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(defaultBits), this.flags);
                return;
            default:
                DownloadUtils.modalSheet(this.enabled, this.content, this.skipHalfExpanded, this.onDismiss, this.shape, this.elevation, this.backgroundColor, this.contentColor, this.scrimColor, this.contentPadding, this.bodyContent, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), RecomposeScopeImplKt.updateChangedFlags(defaultBits), this.flags);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // The second argument must be a Number; its int value is the changed-flag word
                // handed to RenderContent.
                RenderContent((Composer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                RenderContent((Composer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
