/*
 * Draws a vertical run of country rows from a StableArray of Country values, as a composable body
 * that Compose calls with a Composer and an int of change flags. Each entry becomes one action
 * item, with a horizontal divider between neighbours. Each row's click handler is an
 * ActionDispatcher built from the item formatter and that country. It is remembered per row, so it
 * is rebuilt only when the formatter instance or the country changes. Text style, sizes and colors
 * come from the captured theme objects, and every row receives the same isSelected value.
 */
package app.ui3;

import androidx.compose.material3.DividerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.jvm.DividerKtJvm;
import app.model.Country;
import kotlin.collections.ArraysKt;
import app.theme.AppTypography2;
import app.theme.ColorScheme2;
import app.theme.ComposableSizes;
import app.ui.ActionDispatcher;
import app.common.StableArray;
import kotlin.jvm.internal.ArrayIteratorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CityListColumn extends Lambda implements Function2 {
    public final StableArray cityList;
    public final AppTypography2 typography;
    public final ComposableSizes dimens;
    public final ColorScheme2 colors;
    public final Function1 itemFormatter;
    public final boolean isSelected;

    public CityListColumn(StableArray cityList, AppTypography2 appTypography2, ComposableSizes composableSizes, ColorScheme2 colorScheme2, Function1 function1, boolean z) {
        super(2);
        this.cityList = cityList;
        this.typography = appTypography2;
        this.dimens = composableSizes;
        this.colors = colorScheme2;
        this.itemFormatter = function1;
        this.isSelected = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body runs unless the flags report unchanged inputs while the composer is skipping;
        // in that case skipToGroupEnd keeps the previous output.
        if ((((Number) obj2).intValue() & 11) != 2 || !((ComposerImpl) composer).getSkipping()) {
            StableArray cityList = this.cityList;
            // lastIndex is -1 for an empty array, where the loop never runs. With three countries
            // it is 2, so dividers follow rows 0 and 1 and none follows the last.
            int lastIndex = ArraysKt.getLastIndex(cityList.items);
            java.util.Iterator it = ArrayIteratorKt.iterator(cityList.items);
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i2 = i + 1;
                Country listItem = (Country) next;
                String str = listItem.name;
                ((ComposerImpl) composer).startReplaceableGroup(-1697593167);
                Function1 function1 = this.itemFormatter;
                // A bitwise | makes both changed checks always run and record their inputs. The
                // handler is rebuilt when either input differs or no value was remembered yet.
                boolean i22 = ((ComposerImpl) composer).changedInstance(function1) | ((ComposerImpl) composer).changed(listItem);
                Object R = ((ComposerImpl) composer).rememberedValue();
                if (i22 || R == Composer.Companion.getEmpty()) {
                    ActionDispatcher actionDispatcher = new ActionDispatcher(5, function1, listItem);
                    ((ComposerImpl) composer).updateRememberedValue(actionDispatcher);
                    R = actionDispatcher;
                }
                Function0 function0 = (Function0) R;
                ((ComposerImpl) composer).endReplaceableGroup();
                ItemActionComposables.ActionItem(this.typography, this.dimens, this.colors, str, null, false, false, function0, this.isSelected, (ComposerImpl) composer, 0, 112);
                ((ComposerImpl) composer).startReplaceableGroup(-1533243877);
                // The divider check sits in its own replaceable group, so showing or dropping it
                // for a row leaves the group structure of later rows unchanged.
                if (i != lastIndex) {
                    DividerKtJvm.HorizontalDivider_9IZ8Weo(null, this.dimens.dividerThickness, this.colors.outlineVariant, (ComposerImpl) composer, 0, 1);
                }
                ((ComposerImpl) composer).endReplaceableGroup();
                i = i2;
            }
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
