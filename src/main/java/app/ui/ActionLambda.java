/*
 * Acts as a one-argument Kotlin function whose behaviour is picked by kind. Kind 0 removes the
 * item at position from an AddressSearchController, ignores its argument and returns Unit. Every
 * other kind treats the argument as a CitiesState and returns a copy that carries city groups
 * rebuilt for position.
 */
package app.ui;

import app.ui3.CitiesState;
import app.ui3.CitySearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;
    public final int position;
    public ActionLambda(int position, int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
    @Override
    public final Object invoke(Object value) {
        int index = this.kind;
        int position = this.position;
        Object source = this.target;
        switch (index) {
            case 0:
                ((AddressSearchController) source).removeItemAt(position);
                return Unit.INSTANCE;
            default:
                // position is used twice here: once to build the city groups and once as a field
                // of the copied state.
                return CitiesState.copy((CitiesState) value, ((CitySearchViewModel) source).buildCityGroups("", position, false, null), 0.0f, false, null, null, 0, 0, "", 0, this.position, null, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, 265223518);
        }
    }
}
