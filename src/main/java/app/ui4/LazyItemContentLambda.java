/*
 * Captures every argument of one DialogSurfaces.dialogContent call so the Compose runtime can
 * replay it when the enclosing recompose scope is invalidated. invoke casts its first argument to
 * Composer and passes all stored fields in constructor order. It sets bit 0 of changed before
 * updateChangedFlags and hands defaults through as stored.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.jvm.functions.Function3;

public final class LazyItemContentLambda extends Lambda implements Function2 {
    public final Function0          content;
    public final String             title;
    public final String             subtitle;
    public final String             label;
    /**
     * Holds a ColorScheme2, received as buttonTypography; it fills dialogContent's fifth argument.
     */
    public final ColorScheme2       style;
    public final AppTypography2     theme;
    /**
     * Holds the ComposableSizes value whatever the field name says; it is passed as the seventh
     * argument.
     */
    public final ComposableSizes    colors;
    /**
     * Set from the constructor parameter alignType and passed as the eighth argument.
     */
    public final Function3               leadingIcon;
    public final Function3               trailingIcon;
    public final Function3               actions;
    public final int                changed;
    public final int                defaults;

    public LazyItemContentLambda(Function0 content, String title, String subtitle, String label, ColorScheme2 buttonTypography, AppTypography2 appTypography, ComposableSizes composableSizes, Function3 alignType, Function3 trailingIcon, Function3 actions, int changed, int defaults) {
        super(2);
        this.content        = content;
        this.title          = title;
        this.subtitle       = subtitle;
        this.label          = label;
        this.style          = buttonTypography;
        this.theme          = appTypography;
        this.colors         = composableSizes;
        this.leadingIcon    = alignType;
        this.trailingIcon   = trailingIcon;
        this.actions        = actions;
        this.changed        = changed;
        this.defaults       = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Number) flags).intValue();
        DialogSurfaces.dialogContent(this.content, this.title, this.subtitle, this.label, this.style, this.theme, this.colors, this.leadingIcon, this.trailingIcon, this.actions, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
