/*
 * Handles city-lookup results from a flow for one CitySearchViewModel. Each emitted ResultPair
 * carries a CheckCityResult and a state. Only results whose tag equals the view model's current
 * tag counter are acted on, and the tag is advanced before handling. A valid city goes to
 * setFoundedCity. A missing or invalid city shows the not-found state. A null response or a failed
 * state shows an error and stops loading. Equality and hashing go through a function reference to
 * setFoundedCity, so collectors bound to the same view model compare equal.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;
import app.model.CheckCityResponse;
import app.model.CheckCityResult;
import app.model.City;
import app.search.ResultPair;
import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.flow.FlowCollector;

public final class SearchStateCollector implements FlowCollector, FunctionAdapter {
    public final CitySearchViewModel viewModel;

    public SearchStateCollector(CitySearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Function getFunctionDelegate() {
        // The reference names setFoundedCity on this viewModel with arity 1. Kotlin
        // function-reference equality compares the receiver and the signature, so this value
        // identifies the collector.
        return new FunctionReferenceImpl(1, viewModel, CitySearchViewModel.class, "setFoundedCity", "setFoundedCity(Lapp/model/City;)V", 0);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast requires a ResultPair whose value is a CheckCityResult; anything else throws
        // ClassCastException.
        ResultPair resultPair = (ResultPair) value;
        CitySearchViewModel citySearchViewModel = this.viewModel;
        citySearchViewModel.getClass();
        CheckCityResult checkCityResult = (CheckCityResult) resultPair.value;
        // Only the answer to the latest request is handled.
        if (checkCityResult.tag == CitySearchViewModel.cityTagCounter) {
            // Advancing the tag here, before the branches run, applies to the success, not-found
            // and error paths alike.
            citySearchViewModel.nextCityTag();
            CheckCityResponse checkCityResponse = checkCityResult.checkCityResponse;
            // A null response and a failed state both take the error path, even if a city came
            // back.
            if (checkCityResponse != null && !resultPair.state.failed) {
                City city = checkCityResponse.city;
                if (city == null) {
                    citySearchViewModel.updateState(StateUpdater.showCityNotFound);
                } else {
                    String str = city.name;
                    // A city counts as valid only with a non-empty name, a non-zero id, and
                    // coordinates not both zero. For example, lat 0.0 with lon 12.5 passes, while
                    // lat 0.0 with lon 0.0 shows not-found.
                    if (str == null || str.length() <= 0 || city.id == 0 || (city.lat == 0.0d && city.lon == 0.0d)) {
                        str = null;
                    }
                    if (str != null) {
                        citySearchViewModel.setFoundedCity(city);
                    } else {
                        citySearchViewModel.updateState(StateUpdater.showCityNotFound);
                    }
                }
            } else {
                citySearchViewModel.selectedIndex++;
                citySearchViewModel.selectedIndex = 0;
                // The error state is applied first and loading is stopped second, as two separate
                // state updates.
                citySearchViewModel.updateState(StateUpdater.showError);
                citySearchViewModel.updateState(StateUpdater.stopLoading);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another FlowCollector that is also a FunctionAdapter can be equal, and only when
        // both delegates match.
        if (obj instanceof FlowCollector) {
            if ((obj instanceof FunctionAdapter)
                    && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashing uses the same delegate as equals, so equal collectors hash equally.
        return getFunctionDelegate().hashCode();
    }
}
