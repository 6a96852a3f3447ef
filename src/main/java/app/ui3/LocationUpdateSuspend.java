/*
 * Coroutine body that, given a known location, asks the city search view model to show its prompt
 * while location detection is still allowed and no city has been detected yet.
 */
package app.ui3;

import android.location.Location;

import kotlin.Unit;

public final class LocationUpdateSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CitySearchViewModel viewModel;
    public final Location location;

    public LocationUpdateSuspend(CitySearchViewModel viewModel, Location location, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
        this.location = location;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        return new LocationUpdateSuspend(this.viewModel, this.location, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the new continuation and runs its body at once; because
        // the body never suspends, Unit is returned directly.
        LocationUpdateSuspend locationUpdateSuspend = (LocationUpdateSuspend) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit bVar = Unit.INSTANCE;
        locationUpdateSuspend.invokeSuspend(bVar);
        return bVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);

        CitySearchViewModel citySearchViewModel = this.viewModel;
        CitiesState state = (CitiesState) citySearchViewModel.uiStateReader.getValue();

        // Example: a non-null location with notDetectLocation false and detectedCity null shows
        // the prompt; a null location, or a city already detected, leaves the state as it is.
        if (this.location != null && !state.notDetectLocation && state.detectedCity == null) {
            citySearchViewModel.updateState(StateUpdater.showPrompt);
        }
        return Unit.INSTANCE;
    }
}
