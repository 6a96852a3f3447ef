/*
 * Flow collector in which kind decides how each emitted value updates the RegisterViewModel. Kind
 * 0 stores a retry delay and pushes it into the UI state. Kinds 1 and 2 replace the default
 * country or the country tables, then call onPhoneChanged again with the current transformed
 * phone. Any other kind applies an AgreementInfo update through ActionHandler. Every branch
 * returns Unit.
 */
package register;

import app.model.AgreementInfo;
import app.model.City;
import app.model.CountriesData;
import app.model.Country;
import app.search.ResultPair;
import app.ui.ActionHandler;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateEmitter2 implements FlowCollector {
    public final int kind;
    public final RegisterViewModel state;

    public StateEmitter2(RegisterViewModel registerViewModel, int i) {
        this.kind = i;
        this.state = registerViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit2 = Unit.INSTANCE;
        int kind = this.kind;
        RegisterViewModel state = this.state;
        switch (kind) {
            case 0:
                long jLongValue = ((Number) obj).longValue();
                state.retryDelay = jLongValue;
                // ImportFlagsUpdate kind 0 turns the delay into a flag, so 0 sets it false and any
                // other delay sets it true.
                state.updateUiState(new ImportFlagsUpdate(0, jLongValue));
                return unit2;
            case 1:
                state.defaultCountry = (City) obj;
                state.onPhoneChanged(((RegisterUiState) state.uiStateFlow.getValue()).phoneTransformed);
                return unit2;
            case 2:
                ResultPair resultPair = (ResultPair) obj;
                CountriesData countriesData = (CountriesData) resultPair.value;
                // A pair whose value is null leaves the stored tables unchanged and skips the
                // phone refresh.
                if (countriesData != null) {
                    state.countryCodeMap = countriesData.formats;
                    state.countries = countriesData.countries;
                    state.onPhoneChanged(((RegisterUiState) state.uiStateFlow.getValue()).phoneTransformed);
                }
                return unit2;
            default:
                AgreementInfo country = (AgreementInfo) obj;
                state.updateUiState(new ActionHandler(country, 14));
                return unit2;
        }
    }
}
