/*
 * Supplies a view-model factory on demand: each invoke builds a new SimpleViewModelFactory around
 * a new ViewModelFactory2 bound to the activity captured at construction.
 */
package app.ui3;

import kotlin.jvm.functions.Function0;
import activities.cities.CitiesActivity;
import kotlin.jvm.internal.Lambda;
import components.SimpleViewModelFactory;

public final class ViewModelFactory extends Lambda implements Function0 {
    public final CitiesActivity activity;

    public ViewModelFactory(CitiesActivity citiesActivity) {
        super(0);
        this.activity = citiesActivity;
    }

    @Override
    public final Object invoke() {
        return new SimpleViewModelFactory(new ViewModelFactory2(this.activity));
    }
}
