/*
 * Flow collector bound to the main screen that handles one of three streams, chosen by kind. Kind
 * 0 takes a Boolean and turns swiping off while location sharing with the driver is on during an
 * active order. Kind 1 takes a search result and refreshes the address text once country data
 * arrives. Any other kind takes a City and decides whether to ask the user to confirm it. Every
 * branch returns Unit.INSTANCE directly.
 */
package app.ui;

import activities.MainActivity;

import android.content.res.Resources;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.flow.AlertParams;
import app.flow.AppState;
import app.model.Address;
import app.model.City;
import app.model.CountriesData;
import app.model.RouteRequest;
import app.resources2.StringResources;
import app.search.ResultPair;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.ArrayList;

public final class MainEmitter implements FlowCollector {
    public final int kind;
    public final MainActivity activity;

    public MainEmitter(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation2) {
        Unit result = Unit.INSTANCE;
        int kind = this.kind;
        MainActivity activity = this.activity;
        switch (kind) {
            // A value that is not a Boolean throws ClassCastException. The value itself does not
            // change the outcome.
            case 0:
                ((Boolean) value).booleanValue();
                OrderPanel trackerPanel = activity.badgePanel;
                // This branch only ever disables swipe, and only when all four conditions hold.
                if (trackerPanel != null && trackerPanel.getShowLocationToDriverSwitch().isChecked() && AppState.getActiveOrder(activity) != null && !activity.citiesOpened(false)) {
                    activity.setSwipeEnabled(false);
                }
                break;
            case 1: {
                CountriesData countriesData = (CountriesData) ((ResultPair) value).value;
                // A null country payload leaves the text unchanged. The address shown comes from
                // the stored selected city, not from the payload.
                if (countriesData != null) {
                    City selectedCity = AppState.selectedCity;
                    boolean showHints = MainActivity.showHints;
                    activity.setAddressText(selectedCity);
                }
                break;
            }
            default: {
                City newCity = (City) value;
                boolean showHints = MainActivity.showHints;
                City d = AppState.selectedCity;
                // The prompt is considered only when these all hold: no city is both confirmed and
                // selected, speed steps were not reset, nothing is pending and there is no active
                // order. Otherwise the screen just refreshes.
                if (!(AppState.cityConfirmed && d != null) && !MainActivity.speedStepsReset && AppState.pendingAction == null && AppState.pendingPrompt == null && AppState.getActiveOrder(activity) == null) {
                    ArrayList list = activity.messages;
                    // Scans the queued messages newest first. Any message whose priority shares a
                    // bit with 130 (128 + 2) stops the prompt. The city alert below uses 32770 =
                    // 32768 + 2, and 32770 & 130 = 2, so a city prompt already in the list blocks
                    // a second one.
                    int idx = list.size() - 1;
                    if (0 <= idx) {
                        while (true) {
                            int e = idx - 1;
                            AlertParams item = (AlertParams) list.get(idx);
                            if ((item.priority & 130) != 0) {
                                activity.scheduleRefresh();
                                return result;
                            }
                            if (e < 0) {
                                break;
                            }
                            idx = e;
                        }
                    }
                    Integer valueOf = null;
                    // If the current route already has at least one non-null point, the selected
                    // city is marked confirmed without asking.
                    if (d != null) {
                        AddressSearchController addressController = activity.mapController;
                        if (addressController != null) {
                            RouteRequest orderData = addressController.currentOrder;
                            if (orderData != null) {
                                Address[] addresses = orderData.points;
                                if (addresses != null) {
                                    int len = addresses.length;
                                    int idx2 = 0;
                                    Address currentPoint;
                                    while (true) {
                                        if (idx2 >= len) {
                                            currentPoint = null;
                                            break;
                                        }
                                        currentPoint = addresses[idx2];
                                        if (currentPoint != null) {
                                            break;
                                        } else {
                                            idx2++;
                                        }
                                    }
                                    if (currentPoint != null) {
                                        AppState.cityConfirmed = true;
                                        activity.scheduleRefresh();
                                        return result;
                                    }
                                }
                            }
                        }
                    }
                    // Ids are compared boxed so that null cities work. Two nulls count as equal
                    // and only refresh. A null selected city against a new city with id 5 differs
                    // and leads to the prompt.
                    Object valueOf2 = d != null ? Integer.valueOf(d.id) : null;
                    if (newCity != null) {
                        valueOf = Integer.valueOf(newCity.id);
                    }

                    if (Intrinsics.areEqual(valueOf2, valueOf)) {
                        activity.scheduleRefresh();
                    } else {
                        Resources appRes = activity.getResources();
                        // A new city with a null name produces neither an alert nor a refresh.
                        if (newCity != null) {
                            String name = newCity.name;
                            if (name != null) {
                                AlertParams cityAlertParams = new AlertParams();
                                cityAlertParams.message = AppUtils.highlightSubstring(appRes.getString(StringResources.ConfirmCityMsg, name), name);
                                String yesLabel = appRes.getString(StringResources.Yes);
                                cityAlertParams.positiveText = yesLabel;
                                String noLabel = appRes.getString(StringResources.No);
                                cityAlertParams.neutralText = noLabel;
                                // Yes hands the new city to the multi-action listener with code 8,
                                // and No goes to the dialog listener with code 1.
                                cityAlertParams.positiveListener = new MultiActionClickListener(8, activity, newCity);
                                cityAlertParams.neutralListener = new DialogClickListener(activity, 1);
                                cityAlertParams.priority = 32770;
                                activity.closePopups();
                                activity.showAlert(cityAlertParams);
                            }
                        }
                    }
                } else {
                    activity.scheduleRefresh();
                }
                break;
            }
        }
        return result;
    }
}
