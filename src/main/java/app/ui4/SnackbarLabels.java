/*
 * One Function3 class whose integer variant selects what it composes. Variant 0 draws a themed
 * Snackbar for the SnackbarData it receives, variants 1 to 5 draw a fixed text label through
 * renderLabel, and any other value composes nothing. Because invoke reads its three arguments
 * according to the variant, callers must pass SnackbarData, Composer and an Int flag word in that
 * order.
 */
package app.ui4;

import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppShapes;
import app.theme.ColorScheme2;
import app.theme.ThemeLocals;
import app.jvm.TextKtJvm;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import app.jvm.SnackbarKtJvm;

public final class SnackbarLabels extends Lambda implements Function3 {
    /**
     * Fixed at construction, this value selects the branch in both invoke and renderLabel.
     */
    public final int variant;

    public static final SnackbarLabels DismissAllLabel = new SnackbarLabels(6);
    /**
     * Variant 0 selects the Snackbar branch of invoke.
     */
    public static final SnackbarLabels SnackbarHostContent = new SnackbarLabels(0);


    public SnackbarLabels(int variant) {
        super(3);
        this.variant = variant;
    }

    // Draws the label text for the current variant
    public final void renderLabel(Composer composer, int flags) {
        // Variants 1 to 4 each map to their own words, and 5 or any other value falls through to
        // the default. For example, variant 5 shows "Dismiss all".
        String labelText = null;
        switch (variant) {
            case 1: labelText = "Snackbar"; break;
            case 2: labelText = "Queue"; break;
            case 3: labelText = "Forced"; break;
            case 4: labelText = "Dismiss last"; break;
            default: labelText = "Dismiss all"; break;
        }
        // The label is chosen before this check, but nothing is emitted when the flags equal 16
        // under mask 81 and the composer is skipping.
        if ((flags & 81) == 16) {
            ComposerImpl impl = (ComposerImpl) composer;
            if (impl.getSkipping()) {
                impl.skipToGroupEnd();
                return;
            }
        }
        // Only the label text and a 28 sp font size are set, and every other styling argument is
        // passed as null, zero or false.
        TextKtJvm.Text__4IGK_g(labelText, null, 0L, TextUnitKt.getSp(28), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131062);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                SnackbarData snackbarData = (SnackbarData) p1;
                Composer composer = (Composer) p2;
                int flags = ((Number) p3).intValue();
                // If the caller supplied no change bits for snackbarData, the composer is asked: a
                // change adds 4 to flags and no change adds 2, before the skip test runs.
                if ((flags & 0xe) == 0) {
                    int e = 2;
                    if (((ComposerImpl) composer).changed(snackbarData)) {
                        e = 4;
                    }
                    flags |= e;
                }
                // The group is skipped only when the flag bits under 0x5b equal 18 and the
                // composer is skipping; in every other case the snackbar is recomposed.
                if ((flags & 0x5b) == 18) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd();
                        return unit;
                    }
                }
                // Colors and shape are read from composition locals, so the snackbar follows the
                // current theme and uses its small shape.
                final StaticProvidableCompositionLocal c = ThemeLocals.getLocalColors();
                ComposerImpl impl = (ComposerImpl) composer;
                final ColorScheme2 snackbarColors = (ColorScheme2) impl.consume(c);
                final Shape shape = ((AppShapes) impl.consume(ThemeLocals.localShapes)).small;
                final long containerColor = 0L;
                final long contentColor = 0L;
                // Only the action color and the dismiss action content color come from the scheme,
                // as primary and onSurfaceVariant. The container, content and action content
                // colors are passed as 0L.
                final long actionColor = snackbarColors.primary;
                final long actionContentColor = 0L;
                final long dismissActionContentColor = snackbarColors.onSurfaceVariant;
                // Only the snackbarData bits of flags, selected by mask 0xe, are forwarded to
                // Snackbar.
                SnackbarKtJvm.Snackbar_sDKtq54(snackbarData, null, false, shape, containerColor, contentColor,
                        actionColor, actionContentColor, dismissActionContentColor, impl,
                        flags & 0xe, 182);
                return unit;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Label variants ignore p1 and take the Composer and the flags from the second and
                // third arguments.
                renderLabel((Composer) p2, ((Number) p3).intValue());
                return unit;
            default: {
                // Empty content: only skips when nothing changed
                Composer boxComposer = (Composer) p2;
                // The default branch composes no content, and it skips only when the flags equal
                // 16 under mask 0x51 and the composer is skipping.
                if ((((Number) p3).intValue() & 0x51) == 16) {
                    ComposerImpl boxImpl = (ComposerImpl) boxComposer;
                    if (boxImpl.getSkipping()) {
                        boxImpl.skipToGroupEnd();
                    }
                }
                return unit;
            }
        }
    }
}
