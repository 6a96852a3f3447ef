/*
 * Collects values from Kotlin flows and turns each one into actions on whatever object `target`
 * holds, with `kind` fixing both the target's type and the emitted value's type. Kinds 0 and 3
 * take a string and go through applyLocale. Kind 1 applies a CitiesActivityState to the cities
 * screen. Kind 2 opens location settings through a CityPrefsController. Any other kind takes a
 * ResultPair of countries data and refreshes the global selected city and pending location in
 * AppState. The casts fail at runtime if a kind is paired with the wrong target or value type.
 */
package app.ui;

import activities.BaseActivity;
import activities.cities.CitiesActivity;

import android.content.Intent;
import android.location.Location;

import androidx.activity.result.ActivityResultLauncher;

import app.App;

import app.flow.AppState;
import app.flow.DeviceConstants;

import app.model.City;
import app.model.CountriesData;

import app.search.ResultPair;

import app.ui3.CitiesActivityState;
import app.ui3.CityPrefsController;
import app.ui3.CitySearchViewModel;
import app.ui3.StateUpdater;
import app.ui3.ViewCallbacks;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventHandler implements FlowCollector {
    public final int kind;
    public final Object target;

    public EventHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 reports the string to the BaseActivity as a missing login. Every other kind,
     * including 3 when reached from emit, treats the target as a MutableSharedFlow and ignores the
     * string.
     */
    public final Unit applyLocale(String str) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((BaseActivity) this.target).onLoginMissing(str);
                break;
            default:
                // The app is shut down only when exactly one collector is subscribed; with zero or
                // several subscribers nothing happens.
                if (((Number) ((kotlinx.coroutines.flow.MutableSharedFlow) this.target).getSubscriptionCount().getValue()).intValue() == 1) {
                    AppState.shutdownApp();
                    break;
                }
                break;
        }
        return unit;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                applyLocale((String) obj);
                return unit;
            case 1:
                CitiesActivityState citiesActivityState = (CitiesActivityState) obj;
                CitiesActivity citiesActivity = (CitiesActivity) this.target;
                int i2 = CitiesActivity.defaultCode;
                citiesActivity.getClass();
                // The flags are each checked on their own, so one state can set off several
                // actions, in this order: finish, launch manager, speech, survey URL, permission,
                // network settings, city.
                if (citiesActivityState.finish) {
                    citiesActivity.finish();
                } else {
                    // When the screen stays open, saveActivityState is called with null on the
                    // view model.
                    citiesActivity.getViewModel().saveActivityState(null);
                }
                if (citiesActivityState.launchManager) {
                    citiesActivity.runLaunchManager();
                }
                if (citiesActivityState.startRecognizeSpeech) {
                    String str2;
                    String str5;
                    // The locale for speech input comes from the selected locale, or the default
                    // locale when none is selected.
                    Locale locale = AppState.selectedLocale;
                    if (locale == null) {
                        locale = AppState.defaultLocale;
                    }
                    // A missing locale, or one equal to the primary or secondary locale, is
                    // replaced by the Russian locale with language "ru".
                    if (locale == null || Intrinsics.areEqual(AppState.getPrimaryLocale(), locale) || Intrinsics.areEqual(AppState.getSecondaryLocale(), locale)) {
                        locale = DeviceConstants.russianLocale;
                        str2 = "ru";
                    } else {
                        str2 = locale.getLanguage();
                    }
                    ActivityResultLauncher activityResultLauncher = citiesActivity.resultLauncher;
                    // The language code must also appear in supportedLanguages. For example, a
                    // locale whose language is empty or not listed ends with str5 "ru" and
                    // currentLocale set to the Russian locale.
                    if (str2 == null || str2.length() == 0 || ArraysKt.indexOf(DeviceConstants.supportedLanguages, str2) < 0) {
                        locale = DeviceConstants.russianLocale;
                        str5 = "ru";
                    } else {
                        str5 = str2;
                    }
                    // currentLocale is stored before launching, so the activity knows which locale
                    // the recognizer was asked for.
                    citiesActivity.currentLocale = locale;
                    ActionDispatcher actionDispatcher = new ActionDispatcher(0, activityResultLauncher, str5);
                    // If starting the recognizer throws, it is tried exactly once more. A second
                    // failure is only logged and does not reach the collector.
                    try {
                        actionDispatcher.invoke();
                    } catch (Throwable th) {
                        try {
                            actionDispatcher.invoke();
                        } catch (Throwable th2) {
                            AppState.logError(th2);
                        }
                    }
                }
                if (citiesActivityState.launchUrl) {
                    CitySearchViewModel viewModel = citiesActivity.getViewModel();
                    ActionHandler actionHandler = new ActionHandler(citiesActivity, 5);
                    // Nothing happens without a survey URL. With one, ActionHandler kind 5 tries
                    // to open it and reports success as a Boolean.
                    String str7 = viewModel.surveyUrl;
                    if (str7 != null) {
                        if (((Boolean) actionHandler.invoke(str7)).booleanValue()) {
                            // After a successful open the survey info is cleared and the activity
                            // state is updated with TRUE as its first argument. If the open fails,
                            // the view model is switched to showing a dialog.
                            AppState.surveyInfo = null;
                            viewModel.updateActivityState(Boolean.TRUE, null, null, null, null, null, null);
                        } else {
                            viewModel.updateState(StateUpdater.showDialog);
                        }
                    }
                }
                if (citiesActivityState.checkPermission) {
                    CitySearchViewModel viewModel2 = citiesActivity.getViewModel();
                    boolean z = DeviceConstants.isEnabledA;
                    // locationAvailable can only become true when showPermissionDialog returns
                    // true.
                    boolean showPermissionDialog = citiesActivity.showPermissionDialog(App.locationPermissionIds, 4, true, true);
                    boolean locationAvailable = false;
                    if (showPermissionDialog) {
                        HashSet hashSet = AppState.allProviders;
                        HashSet hashSet2 = AppState.enabledProviders;
                        // The checks compare providers the device has with providers that are
                        // switched on. For example, with allProviders {gps, network} and
                        // enabledProviders {network}, contains is 1, contains2 is false and i3 is
                        // 1, and since gps exists but is off, checkLocationSettings2(0) is called.
                        boolean z2 = hashSet.contains("network");
                        boolean z3 = hashSet.contains("gps");
                        int contains = hashSet2.contains("network") ? 1 : 0;
                        boolean contains2 = hashSet2.contains("gps");
                        int i3 = contains2 ? contains + 1 : contains;
                        if ((z3 && !contains2) || (z2 && contains == 0)) {
                            citiesActivity.checkLocationSettings2(0);
                        }
                        // Inside this block showPermissionDialog is already true, so
                        // locationAvailable becomes true whatever the provider count.
                        if (i3 > 0 || showPermissionDialog) {
                            locationAvailable = true;
                        }
                    }
                    viewModel2.refreshLocation(locationAvailable);
                }
                if (citiesActivityState.openNetworkSettings) {
                    try {
                        // On Android 10 and later the internet connectivity panel opens; older
                        // versions get the wireless settings screen.
                        Intent intent = DeviceConstants.isAndroid10OrLater ? new Intent("android.settings.panel.action.INTERNET_CONNECTIVITY") : new Intent("android.settings.WIRELESS_SETTINGS");
                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK (0x10000000), so the settings
                        // screen starts in its own task.
                        intent.setFlags(268435456);
                        citiesActivity.startActivity(intent);
                    } catch (Throwable th3) {
                        AppState.logError(th3);
                    }
                }
                City cityObject = citiesActivityState.selectCity;
                if (cityObject != null) {
                    // A positive last GPS time is reset to 0 when the user picks a city. Zero and
                    // negative values are left as they are.
                    if (AppState.lastGpsTime > 0) {
                        AppState.lastGpsTime = 0;
                    }
                    AppState.cityChanged = true;
                    // The city-changed flag is set before persisting, so it is saved together with
                    // the city.
                    AppState.persistCity(citiesActivity);
                    citiesActivity.applyCity(cityObject);
                    break;
                }
                break;
            case 2:
                ((CityPrefsController) ((ViewCallbacks) this.target)).openLocationSettings();
                break;
            case 3:
                applyLocale((String) obj);
                break;
            default:
                // The result's value may be null, and so may its cities array. In either case the
                // selected city is kept unchanged.
                ResultPair resultPair = (ResultPair) obj;
                App app = (App) this.target;
                CountriesData countriesData = (CountriesData) resultPair.value;
                City[] cities = countriesData != null ? countriesData.cities : null;
                Gson gson = App.gson;
                app.getClass();
                City selected = AppState.selectedCity;
                if (selected != null && cities != null) {
                    // Replace the selected city with the first fresh entry carrying the same id
                    City match = null;
                    int length = cities.length;
                    for (int i = 0; i < length; i++) {
                        City candidate = cities[i];
                        // Null entries are skipped, and ids are compared with ==, so the ids are
                        // primitives.
                        if (candidate != null && candidate.id == selected.id) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match != null) {
                        AppState.selectedCity = match;
                    }
                }
                // A location held while the countries loaded is applied now, with null as the
                // second argument.
                Location location = AppState.pendingLocation;
                if (location != null) {
                    AppState.updateLocation(location, null);
                    break;
                }
                break;
        }
        return unit;
    }
}
