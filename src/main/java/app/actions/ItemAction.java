package app.actions;

import app.ui3.UiCity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The click of the cities list's top row: with a city in the row it hands that city to onSelect;
 * without one (the row then offers the device's location) it runs onLocate.
 */
public final class ItemAction extends Lambda implements Function0 {
    public final UiCity item;
    public final Function0 onLocate;
    public final Function1 onSelect;
    public final int kind;

    public ItemAction(UiCity item, Function0 onLocate, Function1 onSelect, int kind) {
        super(0);
        this.item = item;
        this.onLocate = onLocate;
        this.onSelect = onSelect;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (item != null) {
            onSelect.invoke(item);
        } else {
            onLocate.invoke();
        }
        return Unit.INSTANCE;
    }
}
