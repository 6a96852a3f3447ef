/*
 * Replay callback for LazyListHost.LazyListBoxContent. It stores the list's layout, state,
 * alignment, enabled flags and content lambda, and on invoke repeats the call with the supplied
 * composer. Because the fields are final, every invocation uses the values from construction.
 */
package app.ui4;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LazyListBoxContentLambda extends Lambda implements Function2 {
    public final Modifier modifier;
    public final boolean reverseLayout;
    public final LazyListState listState;
    public final Arrangement.Vertical verticalArrangement;
    public final Alignment.Horizontal horizontalAlignment;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Alignment.Vertical verticalAlignment;
    public final boolean enabled;
    public final boolean flingEnabled;
    public final Function2 content;
    /**
     * Only one change mask is stored, since the target takes a single changed argument plus
     * defaultFlags.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public LazyListBoxContentLambda(Modifier modifier, boolean reverseLayout, LazyListState listState, Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, boolean enabled, boolean flingEnabled, Function2 content, int changedFlags, int defaultFlags) {
        // Arity 2 fits invoke(composer, changed) from Function2.
        super(2);
        this.modifier = modifier;
        this.reverseLayout = reverseLayout;
        this.listState = listState;
        this.verticalArrangement = verticalArrangement;
        this.horizontalAlignment = horizontalAlignment;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
        this.enabled = enabled;
        this.flingEnabled = flingEnabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The caller's changed value is discarded; the captured mask is used instead.
        int changed = this.changedFlags;
        // The lowest bit is ORed in before updateChangedFlags. For example, a stored mask of 6 is
        // passed as updateChangedFlags(7), and defaultFlags is passed through unchanged.
        LazyListHost.LazyListBoxContent(this.modifier, this.reverseLayout, this.listState, this.verticalArrangement, this.horizontalAlignment, this.horizontalArrangement, this.verticalAlignment, this.enabled, this.flingEnabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
