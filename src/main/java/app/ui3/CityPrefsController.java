/*
 * Gives UI code one object through which it reaches the flows and set kept by PaymentUtils and
 * AppState. It also posts error messages by code and starts Tracker initialization with a
 * TokenAwareClient built on the held context.
 */
package app.ui3;

import android.content.Context;

import app.flow.AppState;
import app.search.AddressNormalizer;
import app.search.PaymentUtils;
import app.search.TokenAwareClient;
import app.search.Tracker;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.HashSet;

/**
 * Holds the context and references to shared stores taken once, at construction, from PaymentUtils
 * and AppState.
 */
public final class CityPrefsController implements ViewCallbacks {
    public final Context context;
    public final MutableSharedFlow primaryStore;
    public final MutableSharedFlow cacheStore;
    public final MutableSharedFlow syncStore;
    /**
     * cityIds is the same HashSet object as AppState.enabledProviders, so changes made through
     * either reference are seen by both.
     */
    public final HashSet cityIds;
    public final MutableStateFlow rawPrefs;
    public final MutableStateFlow keyFirst;
    public final MutableStateFlow keySecond;

    public CityPrefsController(Context context) {
        this.context = context;
        this.primaryStore = PaymentUtils.getSecondCharFlow();
        this.cacheStore = PaymentUtils.getDeserializer();
        this.syncStore = PaymentUtils.getSerializer();
        this.cityIds = AppState.enabledProviders;
        this.rawPrefs = AppState.rawPreferences;
        this.keyFirst = AppState.primaryLocationStream;
        this.keySecond = AppState.syncedLocationStream;
    }

    /**
     * The getters return the captured references themselves, so emitting or collecting through
     * them acts on the shared flows.
     */
    public final MutableSharedFlow getPrimaryStore() {
        return primaryStore;
    }

    public final MutableSharedFlow getCacheStore() {
        return cacheStore;
    }

    public final MutableStateFlow getRawPrefs() {
        return rawPrefs;
    }
    @Override
    public final void onProgress(int errorCode) {
        // Posts the error for errorCode through AddressNormalizer using the held context.
        AddressNormalizer.postErrorMessage(this.context, errorCode);
    }

    /**
     * Each call builds a new TokenAwareClient from the context and hands it to
     * Tracker.scheduleInit.
     */
    public final void openLocationSettings() {
        Tracker.scheduleInit(new TokenAwareClient(context));
    }
}
