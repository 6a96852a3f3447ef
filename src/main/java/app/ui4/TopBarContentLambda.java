/*
 * Restart lambda that runs ButtonStyles.styledButton again with the modifier, AppShapes,
 * ColorScheme2, AppTypography2, ButtonAttributes and Contents captured at construction.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.ui6.Contents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TopBarContentLambda extends Lambda implements Function2 {
    public final Modifier $modifier;
    public final AppShapes $icon;
    public final ColorScheme2 $colors;
    public final AppTypography2 $shape;
    public final ButtonAttributes $interactionSource;
    public final Contents $contents;
    public final int $changed;
    public final int $changed1;

    /**
     * Fields are filled in argument order: $icon holds the AppShapes, $shape holds the
     * AppTypography2 and $interactionSource holds the ButtonAttributes.
     */
    public TopBarContentLambda(Modifier mod, AppShapes icon, ColorScheme2 scheme, AppTypography2 typo, ButtonAttributes padding, Contents value, int changed, int changed1) {
        super(2);
        this.$modifier = mod;
        this.$icon = icon;
        this.$colors = scheme;
        this.$shape = typo;
        this.$interactionSource = padding;
        this.$contents = value;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number)obj2).intValue();
        // The int argument is ignored. Bit 0 is ORed into $changed before updateChangedFlags, and
        // $changed1 is forwarded unchanged.
        ButtonStyles.styledButton(this.$modifier, this.$icon, this.$colors, this.$shape, this.$interactionSource, this.$contents, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
