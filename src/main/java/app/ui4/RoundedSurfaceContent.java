/*
 * Builds the sheet's column content. A small rounded bar is laid out first, so it sits above
 * whatever the caller puts in, followed by the caller's content in the same column scope.
 */
package app.ui4;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.jvm.BackgroundKtJvm;
import app.jvm.PaddingKtJvm;
import app.jvm.RoundedCornerShapeKtJvm;
import app.jvm.SizeKtJvm;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Body of DialogSurfaces.roundedSurface's sheet: the drag handle (sizes.width by sizes.height,
 * rounded by sizes.cornerRadius, in the outline colour) centred sizes.topPadding below the sheet's
 * top, then the caller's content in the sheet's column.
 */
public final class RoundedSurfaceContent extends Lambda implements Function3 {
    public final ColorScheme2 colors;
    public final ComposableSizes sizes;
    public final Function3 content;

    public RoundedSurfaceContent(ColorScheme2 colors, ComposableSizes sizes, Function3 content) {
        super(3);
        this.colors = colors;
        this.sizes = sizes;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        ColumnScope columnScope = (ColumnScope) scope;
        Composer currentComposer = (Composer) composer;
        int flags = ((Number) changed).intValue();
        // When the caller left the scope's bits unset, the composer is asked whether the scope
        // changed and the answer is recorded: 4 for changed, 2 for unchanged.
        if ((flags & 14) == 0) {
            flags |= currentComposer.changed(columnScope) ? 4 : 2;
        }
        // Skips the whole body when the flags report no change and the composer allows skipping.
        if ((flags & 91) == 18 && currentComposer.getSkipping()) {
            currentComposer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ComposableSizes sizes = this.sizes;
        Modifier handle = columnScope.align(Modifier.Companion, Alignment.Companion.getCenterHorizontally());
        // Only the top inset is given; the other sides take their defaults.
        handle = PaddingKtJvm.padding_qDBjuR0$default(handle, 0.0f, sizes.topPadding, 0.0f, 0.0f, 13, null);
        handle = SizeKtJvm.size_VpY3zN4(handle, sizes.width, sizes.height);
        handle = BackgroundKtJvm.background_bw27NRU(handle, colors.outline, RoundedCornerShapeKtJvm.RoundedCornerShape_0680j_4(sizes.cornerRadius));
        // An empty Box whose modifier alone draws the handle.
        BoxKt.Box(handle, currentComposer, 0);
        // Only the scope's bits of the flags are passed on to content.
        content.invoke(columnScope, currentComposer, flags & 14);
        return Unit.INSTANCE;
    }
}
