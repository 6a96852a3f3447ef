/*
 * Restart lambda for a composable. When recomposition calls it with a composer, it repeats the
 * call to DialogSurfaces.roundedSurfaceWithContent with every argument captured at construction,
 * including the original change flags and defaults mask.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.model.AuthInfoResponse;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class TextFieldWrapper extends Lambda implements Function2 {
    public final Function1 $content;
    public final boolean $enabled;
    public final AuthInfoResponse $state;
    public final int $minLines;
    public final int $maxLines;
    public final int $lineCount;
    public final ColorScheme2 $colors;
    public final ComposableSizes $indicators;
    public final AppTypography2 $textStyle;
    public final Function3 $label;
    public final Function3 $placeholder;
    public final Function3 $supportingText;
    public final Function0 $onClick;
    /**
     * The change flags and flags mask recorded for the original call are replayed as they are,
     * except for the adjustment below.
     */
    public final int $changed;
    public final int $changed2;
    public final int $flags;

    public TextFieldWrapper(Function1 content, boolean enabled, AuthInfoResponse state, int minLines, int maxLines, int lineCount, ColorScheme2 colors, ComposableSizes indicators, AppTypography2 textStyle, Function3 label, Function3 placeholder, Function3 supportingText, Function0 onClick, int changed, int changed2, int flags) {
        super(2);
        this.$content = content;
        this.$enabled = enabled;
        this.$state = state;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$lineCount = lineCount;
        this.$colors = colors;
        this.$indicators = indicators;
        this.$textStyle = textStyle;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$supportingText = supportingText;
        this.$onClick = onClick;
        this.$changed = changed;
        this.$changed2 = changed2;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming change int is read but not used; the replayed flags come from the captured
        // fields instead.
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();

        // Setting bit 0 of $changed before updateChangedFlags forces the replayed call to run its
        // body instead of skipping. $changed2 is passed without that bit, and $flags goes through
        // as it is.
        DialogSurfaces.roundedSurfaceWithContent(this.$content, this.$enabled, this.$state, $minLines, $maxLines, $lineCount, $colors, $indicators, $textStyle, this.$label, $placeholder, $supportingText, $onClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 0x01), RecomposeScopeImplKt.updateChangedFlags($changed2), $flags);
        return Unit.INSTANCE;
    }
}
