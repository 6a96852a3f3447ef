/*
 * Hosts the city search screen: onCreate sets Compose content over a lazily created
 * CitySearchViewModel and starts a collector in the lifecycle scope. The view model is marked
 * paused when the screen is left and unpaused after resume, and the back press is handed to it.
 * The view model can also ask the activity for location updates or for the location settings.
 * Destroying the activity clears AppState.instance.
 */
package activities.cities;

import app.ui.ActivityExtrasFactory;
import app.ui.ThemedBaseActivity;
import app.ui.ViewModelStoreProvider;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import app.ui3.ActivityLifecycleCollector;
import app.ui3.CallbackAdapter;
import app.ui3.CitiesContent;
import app.ui3.CitySearchViewModel;
import app.ui3.ViewModelFactory;

import app.ui6.ComposeUtils;

import app.flow.AppState;
import app.services.LocationSettingsChecker;

import app.resources2.StyleIds;

public final class CitiesActivity extends ThemedBaseActivity {
    public static final int $stable;
    public final ViewModelLazy viewModelLazy;
    public final ActivityResultLauncher activityLauncher;

    static {
        $stable = 0;
    }

    /** $stable, under the names EventHandler and ActionHandler read it by (they only load the class). */
    public static final int defaultCode = $stable;
    public static final int searchCounter = $stable;

    /** activityLauncher, under the name EventHandler starts the speech recognizer with. */
    public final ActivityResultLauncher resultLauncher;

    public CitiesActivity() {
        ViewModelFactory factory = new ViewModelFactory(this);
        // ViewModelLazy builds the view model through the factory on the first getValue and
        // returns that same instance afterwards, so getViewModel can be called repeatedly.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CitySearchViewModel.class), new ViewModelStoreProvider(this, 4), factory, new ActivityExtrasFactory(this, 4));
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        CallbackAdapter callback = new CallbackAdapter(this, 0);
        // Registering here, during construction, meets the AndroidX rule that launchers are
        // registered before the activity is started; results go to CallbackAdapter.
        activityLauncher = registerForActivityResult(contract, callback);
        resultLauncher = activityLauncher;
    }

    @Override
    public final void onPreLeave() {
        getViewModel().setPaused(true);
    }

    /** The view model asked for the location (its requestLocation): the location manager's updates start. */
    public final void runLaunchManager() {
        AppState.requestLocation(this, true);
    }

    /** A location provider is off: the system's location settings are offered. */
    public final void checkLocationSettings2(int requestCode) {
        LocationSettingsChecker.requestLocationSettings(this, requestCode);
    }

    public final CitySearchViewModel getViewModel() {
        return (CitySearchViewModel) viewModelLazy.getValue();
    }

    @Override
    public final int getThemeResId() {
        return StyleIds.ATheme_Background03;
    }

    @Override
    public final void onResumeFlow() {
        super.onResumeFlow();
        // Unpausing runs after super.onResumeFlow, the reverse of the pause in onPreLeave.
        getViewModel().setPaused(false);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so this method does not close the activity; the
        // outcome is left to checkPendingChanges.
        getViewModel().checkPendingChanges();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        CitiesContent content = new CitiesContent(this, 1);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(947952846, true, content));
        // lifecycleScope is cancelled when the activity is destroyed, and the collector stops with
        // it.
        ComposeUtils.launchTask(LifecycleOwnerKt.getLifecycleScope(this), new ActivityLifecycleCollector(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // AppState.instance is reset on each destroy of this screen, after the base class has run.
        AppState.instance = null;
    }
}
