/*
 * Restart lambda for the city card composable. It stores the colors, shapes, sizes, height and
 * inner content of one CityCard call together with that call's change-flag word. When invoked with
 * a composer, it replays the call with the force bit set.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.theme.AppShapes;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SectionContent extends Lambda implements Function2 {
    public final ColorScheme2 colors;
    public final AppShapes shapes;
    public final ComposableSizes sizes;
    public final float height;
    /**
     * Composable content drawn inside the card, passed through unchanged.
     */
    public final Function2 content;
    public final int changed;

    public SectionContent(ColorScheme2 colors, AppShapes shapes, ComposableSizes sizes, float height,
            Function2 content, int changed) {
        super(2);
        this.colors = colors;
        this.shapes = shapes;
        this.sizes = sizes;
        this.height = height;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Number) changedValue).intValue();
        // changed | 1 sets the force bit, so the replayed CityCard recomposes rather than skips.
        // The incoming flag argument is ignored.
        CityScreenKt.CityCard(colors, shapes, sizes, height, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
