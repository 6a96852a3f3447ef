/*
 * Maps a numeric action id to one operation on a CitySearchViewModel, so UI code can hold the
 * operation as a zero-argument Kotlin function. Most ids either set one flag through
 * updateActivityState or push a StateUpdater through updateState. For updateActivityState, the id
 * passes true in one of seven positions and null in the other six. Id 1 runs the add-city flow. It
 * either confirms a city that was already found, or cleans the typed text, searches the local list
 * and falls back to a server check. Id 9 scrolls the list to the letter bucket of the search text.
 * Any id not listed opens the location settings.
 */
package app.ui3;

import app.flow.AppState;
import app.flow.DeviceConstants;
import app.model.City;
import app.search.ServerRequest;
import app.search.TokenAwareClient;
import app.text.LetterIndex;
import app.ui.ActionHandler;

import java.util.ArrayList;
import java.util.regex.Matcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * One action object per id. invoke runs the view-model operation chosen by actionId and returns
 * Unit.INSTANCE. Id 1 is the exception: it returns the found City or null.
 */
public final class CitiesAction extends Lambda implements Function0 {

    /**
     * Fixed at construction. Ids 0 to 12 have their own cases. Any other value, including a
     * negative one, falls to the default branch.
     */
    public final int actionId;
    public final CitySearchViewModel viewModel;

    public CitiesAction(final CitySearchViewModel viewModel, final int actionId) {
        super(0);
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // Only id 1 returns this variable. Every other id returns Unit.INSTANCE, so result stays
        // null unless a stored found city is confirmed.
        City result = null;
        // Each action id runs one view-model operation.
        switch (this.actionId) {
            case 0:
                this.viewModel.updateActivityState(null, null, null, null,
                        true, null, null);
                return Unit.INSTANCE;
            case 1:
                CitySearchViewModel vm = this.viewModel;
                MutableStateFlow uiState = vm.uiState;
                // When addCityFound is set, an earlier lookup has already stored vm.foundedCity.
                // This branch confirms that city instead of searching again.
                if (((CitiesState) uiState.getValue()).addCityFound) {
                    City found = vm.foundedCity;
                    if (found != null) {
                        vm.updateState(new ActionHandler(found, 7));
                        result = found;
                    }
                    // The saved-state key and the field are both cleared even when found was null.
                    // A stored city is therefore consumed by at most one confirmation.
                    vm.savedState.set("FOUNDED_CITY", null);
                    vm.foundedCity = null;
                } else {
                    String text = ((CitiesState) uiState.getValue()).addCityText;
                    // The matcher is rebound to this text with reset. Every substring it finds is
                    // then removed by replaceAll, so only the text around those matches goes on to
                    // the search.
                    Matcher matcher = DeviceConstants.getUrlMatcher();
                    matcher.reset(text);
                    if (matcher.find()) {
                        text = matcher.replaceAll("");
                    } else if (!(text instanceof String)) {
                        text = text.toString();
                    }
                    // Text that is empty after stripping becomes null, which ends id 1 with no
                    // lookup and no state update.
                    if (!(text.length() > 0)) {
                        text = null;
                    }
                    if (text != null) {
                        // The query and every city name pass through the same normalize call, so
                        // the substring test compares like with like. An empty normalized query
                        // also ends the flow.
                        String normalized = CitySearchViewModel.normalize(text);
                        if (normalized.length() != 0) {
                            ArrayList<UiCity> matches = null;
                            if (normalized.length() > 0) {
                                UiCity[] all = vm.cities;
                                ArrayList<UiCity> filtered = new ArrayList<>();
                                for (UiCity city : all) {
                                    String candidate = CitySearchViewModel.normalize(city.name);
                                    // This is a case-sensitive substring test on the normalized
                                    // forms. A normalized query "ber" keeps every city whose
                                    // normalized name contains "ber" anywhere, not only at its
                                    // start.
                                    if (StringsKt.contains(candidate, normalized, false)) {
                                        filtered.add(city);
                                    }
                                }
                                matches = filtered;
                            }
                            // Exactly one local match equal to the normalized text is taken
                            // directly, with no request. Any other outcome starts a
                            // ServerRequest (check_city) that carries the local matches.
                            if (matches != null && matches.size() == 1 &&
                                    Intrinsics.areEqual(CitySearchViewModel.normalize(matches.get(0).name), normalized)) {
                                UiCity single = matches.get(0);
                                // Only the exact single match is stored here. Both this branch and
                                // the request branch then reach the showCityNotFound update below.
                                vm.setFoundedCity(single.city);
                            } else {
                                // While vm.isActive is set, no second request starts, and the
                                // return also skips the showCityNotFound update below.
                                if (vm.isActive) {
                                    return result;
                                }
                                // The view model supplies a fresh tag, and the request carries it
                                // along with the query and the local matches.
                                int tag = vm.nextCityTag();
                                // locationProvider must be a CityPrefsController; any other
                                // implementation throws ClassCastException here. The request's
                                // client is built from the controller's context.
                                CityPrefsController controller = (CityPrefsController) vm.locationProvider;
                                TokenAwareClient client = new TokenAwareClient(controller.context);
                                ServerRequest retriever = new ServerRequest(client, normalized, matches, tag);
                                // The request runs on its own after execute, and its outcome is
                                // not part of this return value, which stays null.
                                retriever.execute();
                            }
                            vm.updateState(StateUpdater.showCityNotFound);
                        }
                    }
                }
                return result;
            case 2:
                CitySearchViewModel hooked = this.viewModel;
                hooked.updateState(StateUpdater.closeSearch);
                return Unit.INSTANCE;
            case 3:
                // Id 3 clears the static AppState.cachedValue before setting the first activity
                // flag.
                AppState.cachedValue = null;
                this.viewModel.updateActivityState(true, null, null,
                        null, null, null, null);
                return Unit.INSTANCE;
            case 4:
                this.viewModel.updateActivityState(null, null, null,
                        true, null, null, null);
                return Unit.INSTANCE;
            case 5:
                CitySearchViewModel other = this.viewModel;
                other.updateState(StateUpdater.hideError);
                return Unit.INSTANCE;
            case 6:
                this.viewModel.updateActivityState(null, null, null,
                        null, null, true, null);
                return Unit.INSTANCE;
            case 7:
                CitySearchViewModel snapshot = this.viewModel;
                snapshot.updateState(StateUpdater.hideDialog);
                // Id 7 hides the dialog first, then sets the same fourth flag that id 4 sets.
                snapshot.updateActivityState(null, null, null,
                        true, null, null, null);
                return Unit.INSTANCE;
            case 8:
                CitySearchViewModel suppressed = this.viewModel;
                suppressed.updateState(StateUpdater.hidePrompt);
                return Unit.INSTANCE;
            case 9:
                CitySearchViewModel jumpVm = this.viewModel;
                // Id 9 reads searchText from uiStateReader, not from the uiState flow that id 1
                // uses. The text is then stripped with the same URL matcher.
                String query = ((CitiesState) jumpVm.uiStateReader.getValue()).searchText;
                String cleaned = query;
                Matcher matcher = DeviceConstants.getUrlMatcher();
                matcher.reset(query);
                if (matcher.find()) {
                    cleaned = matcher.replaceAll("");
                } else if (!(query instanceof String)) {
                    cleaned = query.toString();
                }
                if (cleaned.length() > 0) {
                    // The cleaned text is reduced to a bucket key for cityIndexes. When the key is
                    // absent, no scroll update is pushed.
                    String prefix = LetterIndex.firstLetterBucket(cleaned);
                    Integer index = (Integer) jumpVm.cityIndexes.get(prefix);
                    if (index != null) {
                        jumpVm.updateState(new ElementAccessLambda(index, 0));
                    }
                }
                return Unit.INSTANCE;
            case 10:
                this.viewModel.updateActivityState(null, null, true,
                        null, null, null, null);
                return Unit.INSTANCE;
            case 11:
                CitySearchViewModel pending = this.viewModel;
                pending.checkPendingChanges();
                return Unit.INSTANCE;
            case 12:
                this.viewModel.updateActivityState(null, true, null,
                        null, null, null, null);
                return Unit.INSTANCE;
            default:
                // The manual-entry state is pushed before location settings open, so the screen
                // has already changed when the user returns.
                CitySearchViewModel gps = this.viewModel;
                gps.updateState(StateUpdater.showManualEntry);
                CityPrefsController controller = (CityPrefsController) gps.locationProvider;
                controller.openLocationSettings();
                return Unit.INSTANCE;
        }
    }
}
