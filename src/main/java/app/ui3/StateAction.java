/*
 * Routes a single UI callback value into CitySearchViewModel. The fixed index chooses among city
 * selection, location refresh, city lookup by name, text actions, search text changes,
 * activity-state updates and country selection. Some paths wrap the value in an update object and
 * pass it to updateState, while others call a view model method directly. Indexes 0 and 6 also
 * write savedState together with the matching view model field so the two stay in step. Every call
 * returns Unit.
 */
package app.ui3;

import app.model.City;
import app.ui.ActionHandler;
import app.ui.ActionLambda;
import app.model.Country;
import event.ValueEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * This is a one-argument callback bound to a CitySearchViewModel. index selects which view model
 * action the argument drives. obj must have the type that branch casts to, or a ClassCastException
 * follows.
 */
public final class StateAction extends Lambda implements Function1 {
    /**
     * Fixed at construction. Values 0 to 6 have their own cases, and any other value treats the
     * argument as search text.
     */
    public final int index;
    /**
     * The view model that every action reads or changes.
     */
    public final CitySearchViewModel state;

    public StateAction(CitySearchViewModel citiesViewModel, int i) {
        super(1);
        this.index = i;
        this.state = citiesViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // In the index 6 path, closeSearch is applied when the boolean is false and openSearch
        // when it is true.
        StateUpdater dismiss = StateUpdater.closeSearch;
        StateUpdater confirm = StateUpdater.openSearch;
        int index = this.index;
        CitySearchViewModel citiesViewModel = this.state;
        switch (index) {
            case 0: {
                UiCity cityEntry = (UiCity) obj;
                citiesViewModel.updateState(new ActionHandler(cityEntry, 8));
                // The continue-on-auth flag is written to savedState and to continueOnAuth
                // together, so both report true after a selection.
                citiesViewModel.savedState.set("CONTINUE_ON_AUTH", Boolean.TRUE);
                citiesViewModel.continueOnAuth = true;
                // Only the city is passed; the six flags keep their current values.
                citiesViewModel.updateActivityState(null, null, null, null, null, null, cityEntry.city);
                return unit;
            }
            case 1: {
                boolean booleanValue = (Boolean) obj;
                // The inner switch repeats the outer index, so for index 1 its case 1 runs and the
                // boolean goes straight to refreshLocation.
                switch (index) {
                    case 1:
                        citiesViewModel.refreshLocation(booleanValue);
                        break;
                    default:
                        if (booleanValue) {
                            citiesViewModel.savedState.set("FOUNDED_CITY", null);
                            citiesViewModel.foundedCity = null;
                            citiesViewModel.updateState(confirm);
                            break;
                        }
                        citiesViewModel.updateState(dismiss);
                        break;
                }
                return unit;
            }
            case 2: {
                String str = (String) obj;
                // For index 2 the inner case 2 runs. The string is looked up in cityIndexes, and
                // when found, its position goes into an ElementAccessLambda; an unknown name
                // changes nothing.
                switch (index) {
                    case 2: {
                        Number number = (Integer) citiesViewModel.cityIndexes.get(str);
                        if (number != null) {
                            int intValue = number.intValue();
                            citiesViewModel.updateState(new ElementAccessLambda(intValue, 0));
                        }
                        break;
                    }
                    case 3:
                        citiesViewModel.updateState(new TextAction(str, 1));
                        break;
                    default:
                        citiesViewModel.onSearchTextChange(str);
                        break;
                }
                return unit;
            }
            case 3: {
                String str = (String) obj;
                // For index 3 the inner case 3 runs, wrapping the string in a TextAction with 1 as
                // its second argument.
                switch (index) {
                    case 2: {
                        Number number = (Integer) citiesViewModel.cityIndexes.get(str);
                        if (number != null) {
                            int intValue = number.intValue();
                            citiesViewModel.updateState(new ElementAccessLambda(intValue, 0));
                        }
                        break;
                    }
                    case 3:
                        citiesViewModel.updateState(new TextAction(str, 1));
                        break;
                    default:
                        citiesViewModel.onSearchTextChange(str);
                        break;
                }
                return unit;
            }
            case 4: {
                City advert = (City) obj;
                // This is the same call shape as index 0, but without the ActionHandler update or
                // the continue-on-auth flag.
                citiesViewModel.updateActivityState(null, null, null, null, null, null, advert);
                return unit;
            }
            case 5: {
                Country valueEvent = (Country) obj;
                // Only the country id is kept. The ActionLambda receives it together with the view
                // model itself.
                int value = valueEvent.id;
                citiesViewModel.updateState(new ActionLambda(value, 1, citiesViewModel));
                return unit;
            }
            case 6: {
                boolean booleanValue = (Boolean) obj;
                // For index 6 the inner switch falls to its default. True clears FOUNDED_CITY in
                // savedState and the foundedCity field before openSearch is applied; false only
                // applies closeSearch.
                switch (index) {
                    case 1:
                        citiesViewModel.refreshLocation(booleanValue);
                        break;
                    default:
                        if (booleanValue) {
                            citiesViewModel.savedState.set("FOUNDED_CITY", null);
                            citiesViewModel.foundedCity = null;
                            citiesViewModel.updateState(confirm);
                            break;
                        }
                        citiesViewModel.updateState(dismiss);
                        break;
                }
                return unit;
            }
            default: {
                String str = (String) obj;
                // Here the index is 7 or more, or negative, so neither case 2 nor case 3 matches
                // and the string goes to onSearchTextChange.
                switch (index) {
                    case 2: {
                        Number number = (Integer) citiesViewModel.cityIndexes.get(str);
                        if (number != null) {
                            int intValue = number.intValue();
                            citiesViewModel.updateState(new ElementAccessLambda(intValue, 0));
                        }
                        break;
                    }
                    case 3:
                        citiesViewModel.updateState(new TextAction(str, 1));
                        break;
                    default:
                        citiesViewModel.onSearchTextChange(str);
                        break;
                }
                return unit;
            }
        }
    }
}
