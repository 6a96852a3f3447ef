/*
 * Holds the arguments of one dialogContent call so the Compose runtime can rerun just that call
 * when its state changes. The fields are stored as given and invoke replays them unchanged.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/** Restart lambda of DialogSurfaces.dialogContent: calls it again with the arguments it resolved. */
public final class DynamicItemContentWrapper extends Lambda implements Function2 {
    public final Function0 onClick;
    public final String title;
    public final String message;
    public final String button;
    public final ColorScheme2 colors;
    public final AppTypography2 typography;
    public final ComposableSizes sizes;
    public final Function3 header;
    public final Function3 actions;
    public final Function3 footer;
    /**
     * The changed flags of the original call, passed on to the rerun.
     */
    public final int changed;
    /**
     * The default-argument mask of the original call, passed on unchanged.
     */
    public final int defaults;

    public DynamicItemContentWrapper(Function0 onClick, String title, String message, String button, ColorScheme2 colors,
            AppTypography2 typography, ComposableSizes sizes, Function3 header, Function3 actions, Function3 footer,
            int changed, int defaults) {
        super(2);
        this.onClick = onClick;
        this.title = title;
        this.message = message;
        this.button = button;
        this.colors = colors;
        this.typography = typography;
        this.sizes = sizes;
        this.header = header;
        this.actions = actions;
        this.footer = footer;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Setting the lowest changed bit marks the rerun as forced, so dialogContent redraws
        // instead of skipping, and updateChangedFlags adjusts the saved flags for reuse.
        DialogSurfaces.dialogContent(onClick, title, message, button, colors, typography, sizes, header, actions, footer,
                (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
