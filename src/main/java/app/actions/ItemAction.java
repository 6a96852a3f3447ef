package app.actions;

import app.ad.ui.ActionTask;
import app.ui3.UiCity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The click of the cities list's top row, under the name the city rows use: with a city in the row
 * it hands that city to onSelect; without one (the row then offers the device's location) it runs
 * onLocate. ActionTask's kind 2 does it.
 */
public final class ItemAction extends Lambda implements Function0 {
    public final ActionTask action;

    public ItemAction(UiCity item, Function0 onLocate, Function1 onSelect, int kind) {
        super(0);
        this.action = new ActionTask(item, onLocate, onSelect, kind);
    }

    @Override
    public final Object invoke() {
        return action.invoke();
    }
}
