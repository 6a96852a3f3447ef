/*
 * Restart callback for ScrollableStack: it stores every argument of one call and, when invoked by
 * the recomposer with a Composer, calls ScrollableStack again with the same values. The int
 * argument the runtime passes is read but ignored, because the stored flags are used in its place.
 */
package app.ui4;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScrollableColumn extends Lambda implements Function2 {
    public final Modifier modifier;
    public final boolean reverseLayout;
    public final ScrollState scrollState;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Alignment.Vertical verticalAlignment;
    public final boolean fillWidth;
    public final boolean fillHeight;
    public final Function2 content;
    /**
     * These are the change flags of the original call, which are reused on each restart.
     */
    public final int changedFlags;
    /**
     * This default mask is passed back unchanged, so parameters that were omitted are again filled
     * by ScrollableStack.
     */
    public final int defaultFlags;

    public ScrollableColumn(Modifier modifier, boolean z, ScrollState scrollState, Arrangement.Vertical vertical, Alignment.Horizontal horizontal, Arrangement.Horizontal horizontal2, Alignment.Vertical vertical2, boolean z2, boolean z3, Function2 function2, int i, int i2) {
        super(2);
        this.modifier = modifier;
        this.reverseLayout = z;
        this.scrollState = scrollState;
        this.verticalArrangement = vertical;
        this.horizontalAlignment = horizontal;
        this.horizontalArrangement = horizontal2;
        this.verticalAlignment = vertical2;
        this.fillWidth = z2;
        this.fillHeight = z3;
        this.content = function2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing in 1 sets the force bit, and updateChangedFlags adjusts the slots for a restart,
        // so ScrollableStack reuses its earlier defaults rather than recomputing them.
        ScrollableStackKt.ScrollableStack(this.modifier, this.reverseLayout, this.scrollState, this.verticalArrangement, this.horizontalAlignment, this.horizontalArrangement, this.verticalAlignment, this.fillWidth, this.fillHeight, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
