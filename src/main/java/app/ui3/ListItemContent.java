/*
 * Lazy-list item body for the list header. It forwards the captured typography, colors, sizes,
 * shapes and two actions to CityHeader. It skips the call when the change flags and the composer
 * both allow it.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ListItemContent extends Lambda implements Function3 {
    public final AppTypography2 typography;
    public final ColorScheme2 colors;
    public final ComposableSizes sizes;
    public final AppShapes shapes;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public ListItemContent(AppTypography2 typography, ColorScheme2 colors, ComposableSizes sizes, AppShapes shapes,
            Function0 primaryAction, Function0 secondaryAction) {
        super(3);
        this.typography = typography;
        this.colors = colors;
        this.sizes = sizes;
        this.shapes = shapes;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
        // The lazy item scope is cast but not passed on, so the header does not use item-scope
        // modifiers.
        LazyItemScope scope = (LazyItemScope) scopeValue;
        Composer composer = (Composer) composerValue;
        ComposerImpl impl;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number) changedValue).intValue() & 0x51) == 16 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // A flag word of 0 means CityHeader gets no change information and compares its
            // parameters itself.
            CityScreenKt.CityHeader(typography, colors, sizes, shapes, primaryAction, secondaryAction, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
