package app.ui3;

import android.content.Context;

import app.flow.AppState;
import app.search.AddressNormalizer;
import app.search.CellUtils;
import app.search.TokenAwareClient;
import app.search.Tracker;
import app.store.CharFlow;
import app.store.LongFlow;
import app.store.StateStore;

import java.util.HashSet;

/**
 * Holds the context and references to shared stores taken once, at construction, from CellUtils
 * and AppState.
 */
public final class CityPrefsController implements ViewCallbacks {
    public final Context context;
    public final CharFlow primaryStore;
    public final CharFlow cacheStore;
    public final CharFlow syncStore;
    public final HashSet cityIds;
    public final StateStore rawPrefs;
    public final LongFlow keyFirst;
    public final LongFlow keySecond;

    public CityPrefsController(Context context) {
        this.context = context;
        this.primaryStore = (CharFlow) CellUtils.lazyPrimaryStore.getValue();
        this.cacheStore = CellUtils.getCharFlow();
        this.syncStore = CellUtils.getSecondCharFlow();
        this.cityIds = AppState.enabledProviders;
        this.rawPrefs = AppState.rawPreferences;
        this.keyFirst = AppState.primaryLocationStream;
        this.keySecond = AppState.syncedLocationStream;
    }

    @Override
    public final void showError(int errorCode) {
        // Posts the error for errorCode through AddressNormalizer using the held context.
        AddressNormalizer.postErrorMessage(this.context, errorCode);
    }

    public final void openLocationSettings() {
        // Each call builds a new TokenAwareClient and hands it to Tracker.scheduleInit.
        Tracker.scheduleInit(new TokenAwareClient(context));
    }
}
