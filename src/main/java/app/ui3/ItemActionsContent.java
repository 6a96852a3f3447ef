/*
 * Lazy-list item body that draws one city's action row through CityActions. It skips all work when
 * Compose says nothing changed. Otherwise it builds a move action, unless this is the last item.
 * That action is kept in the composer's remembered slot, keyed on the city item, so it is reused
 * across recompositions. The move action and the negated isLast value feed into CityActions
 * together with the captured theme values and callbacks.
 */
package app.ui3;

import app.actions.ItemAction;
import app.ui.ClickHandler;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.theme.AppShapes;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ItemActionsContent extends Lambda implements Function3 {
    public final boolean isFirst;
    public final boolean isLast;
    public final UiCity cityItem;
    public final int index;
    public final AppShapes shapes;
    public final ColorScheme2 colors;
    public final AppTypography2 typography;
    public final ComposableSizes sizes;
    public final boolean editMode;
    public final boolean reorderEnabled;
    public final int itemPosition;
    public final Function1 onClick;
    public final Function0 onMove;
    public final Function1 onReorder;

    public ItemActionsContent(boolean isFirst, boolean isLast, UiCity cityItem, int index, AppShapes shapes,
            ColorScheme2 colors, AppTypography2 typography, ComposableSizes sizes, boolean editMode,
            boolean reorderEnabled, int itemPosition, ClickHandler onClick, Function0 onMove, Function1 onReorder) {
        super(3);
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.cityItem = cityItem;
        this.index = index;
        this.shapes = shapes;
        this.colors = colors;
        this.typography = typography;
        this.sizes = sizes;
        this.editMode = editMode;
        this.reorderEnabled = reorderEnabled;
        this.itemPosition = itemPosition;
        this.onClick = onClick;
        this.onMove = onMove;
        this.onReorder = onReorder;
    }

    @Override
    public final Object invoke(Object scopeValue, Object composerValue, Object changedValue) {
        LazyItemScope scope = (LazyItemScope) scopeValue;
        Composer composer = (Composer) composerValue;
        ComposerImpl impl;
        // Of the bits 0x01, 0x10 and 0x40, only 0x10 may be set for a skip. For example, 16 gives
        // 16 and can skip, while 17 gives 17 because the force bit is set, so the body runs.
        if ((((Number) changedValue).intValue() & 0x51) == 16 && (impl = (ComposerImpl) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            boolean isFirst = this.isFirst;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // The outer and inner groups are opened and closed in matching pairs on both paths.
            // Unbalanced start and end calls would corrupt the composer's slot table.
            composerImpl.startReplaceableGroup(2132207491);
            boolean isLast = this.isLast;
            Function0 moveAction;
            // The last item gets no move action, so CityActions receives null. The same condition
            // becomes the false value of the !isLast argument below.
            if (isLast) {
                moveAction = null;
            } else {
                composerImpl.startReplaceableGroup(2132207520);
                UiCity item = this.cityItem;
                boolean changed = composerImpl.changed(item);
                Object remembered = composerImpl.rememberedValue();
                // Recreate the action only when the item changed or nothing is remembered yet.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    // ItemAction binds the item to the move and reorder callbacks with variant 2.
                    // Because it is remembered, a change to onMove or onReorder alone does not
                    // rebuild it until the item itself changes.
                    remembered = new ItemAction(item, this.onMove, this.onReorder, 2);
                    composerImpl.updateRememberedValue(remembered);
                }
                moveAction = (Function0) remembered;
                composerImpl.endReplaceableGroup();
            }
            composerImpl.endReplaceableGroup();
            // The three trailing zeros pass no change flags, so CityActions compares its own
            // arguments.
            CityScreenKt.CityActions(isFirst, moveAction, cityItem, index, shapes, colors, typography, sizes, !isLast,
                    editMode, reorderEnabled, itemPosition, onClick, composerImpl, 0, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
