package app.ui3;

import android.location.Location;

import values.UnitValue;

/**
 * Suspend block that checks the city-search state once after a location arrives.
 */
public final class LocationUpdateSuspend extends suspending.SuspendBlock implements invokables.Invokable2 {
    public final CitySearchViewModel viewModel;
    public final Location location;

    public LocationUpdateSuspend(CitySearchViewModel viewModel, Location location, continuations.Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
        this.location = location;
    }

    @Override
    public final continuations.Continuation2 create(Object obj, continuations.Continuation2 continuation2) {
        return new LocationUpdateSuspend(this.viewModel, this.location, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationUpdateSuspend locationUpdateSuspend = (LocationUpdateSuspend) create((scopes.LaunchScope) obj, (continuations.Continuation2) obj2);
        UnitValue bVar = UnitValue.VALUE;
        locationUpdateSuspend.invokeSuspend(bVar);
        return bVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        runtime.ResultChecks.checkResult(obj);

        CitySearchViewModel citySearchViewModel = this.viewModel;
        // A single snapshot of the state drives the decision, and later state changes are not
        // observed here.
        CitiesState state = (CitiesState) citySearchViewModel.uiStateReader.source.getValue();

        // The state is updated only for a non-null location, with detection not switched off and
        // no city detected yet. Otherwise the state is left as is.
        if (this.location != null && !state.notDetectLocation && state.detectedCity == null) {
            citySearchViewModel.updateState(StateUpdater.stateReset8);
        }
        return UnitValue.VALUE;
    }
}
