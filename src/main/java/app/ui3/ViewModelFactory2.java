/*
 * Builds the CitySearchViewModel from a SavedStateHandle for one CitiesActivity. It picks an
 * application-level context and creates a CityPrefsController on it. It also checks speech
 * recognition availability once. These three values go into the view model constructor.
 */
package app.ui3;

import activities.cities.CitiesActivity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import common.CharMapper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactory2 extends Lambda implements Function1 {
    public final CitiesActivity activity;

    public ViewModelFactory2(CitiesActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        SavedStateHandle savedStateHandle = (SavedStateHandle) value;
        CitiesActivity citiesActivity = this.activity;
        // Falls back when getApplicationContext returns null. The activity itself is used only if
        // it is an Application; otherwise getApplication is used.
        Context applicationContext = citiesActivity.getApplicationContext();
        if (applicationContext == null) {
            applicationContext = (Context) citiesActivity;
            if (!(applicationContext instanceof Application)) {
                applicationContext = citiesActivity.getApplication();
            }
        }
        CityPrefsController cityPrefsController = new CityPrefsController(applicationContext);
        // Speech availability is computed once here with retries. The view model keeps this fixed
        // boolean and does not re-check.
        boolean speechAvailable = CharMapper.isSpeechAvailableWithRetry(applicationContext);
        return new CitySearchViewModel(savedStateHandle, cityPrefsController, speechAvailable);
    }
}
