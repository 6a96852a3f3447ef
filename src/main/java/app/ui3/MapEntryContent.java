/*
 * Rendering one entry depends on the entry's value being a StableArray. The entry's key is
 * ignored. The captured selection index, item count, expansion flag and callbacks pass straight
 * through to CityContainer. On a skippable recomposition the whole body is skipped through the
 * same 0x51 mask test used by the other item bodies.
 */
package app.ui3;

import app.ui.ClickHandler;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.common.StableArray;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

/**
 * Lazy-list item body that renders one map entry's StableArray inside a CityContainer.
 */
public final class MapEntryContent extends Lambda implements Function3 {
    public final ColorScheme2 colors;
    public final AppShapes shapes;
    public final ComposableSizes sizes;
    public final AppTypography2 typography;
    public final Map.Entry entry;
    /**
     * Forwarded unchanged as CityContainer's expansion argument.
     */
    public final boolean expanded;
    public final Function1 onCitySelected;
    /**
     * Index of the selected city, passed through as is. This class does not check it against
     * itemCount.
     */
    public final int selectedIndex;
    public final int itemCount;
    public final Function1 onClick;
    public final boolean editMode;

    public MapEntryContent(ColorScheme2 colors, AppShapes shapes, ComposableSizes sizes, AppTypography2 typography,
            Map.Entry entry, boolean expanded, Function1 onCitySelected, int selectedIndex, int itemCount,
            ClickHandler onClick, boolean editMode) {
        super(3);
        this.colors = colors;
        this.shapes = shapes;
        this.sizes = sizes;
        this.typography = typography;
        this.entry = entry;
        this.expanded = expanded;
        this.onCitySelected = onCitySelected;
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount;
        this.onClick = onClick;
        this.editMode = editMode;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
        // The lazy item scope is cast only to keep the parameter typed; nothing here reads it.
        LazyItemScope scope = (LazyItemScope) scopeValue;
        Composer composer = (Composer) composerValue;
        ComposerImpl impl;
        // The mask test passes only when bit 0x10 is the sole bit set among 0x01, 0x10 and 0x40.
        // For example, 16 can skip, while 80 gives 80 and cannot.
        if ((((Number) changedValue).intValue() & 0x51) == 16 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // The entry's key is not used. Its value must be a StableArray, or the cast throws.
            // The flag passed here is !editMode, the opposite of the field.
            CityScreenKt.CityContainer(colors, shapes, sizes, typography, (StableArray) entry.getValue(), expanded,
                    onCitySelected, selectedIndex, itemCount, onClick, !editMode, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
