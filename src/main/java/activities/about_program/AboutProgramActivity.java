/*
 * Hosts the about-program screen as Jetpack Compose content and asks its view model to load the
 * license each time the activity resumes. The AboutProgramViewModel is resolved lazily through
 * ViewModelLazy. It is created on the first getValue() call and kept in the activity's
 * ViewModelStore, so it survives configuration changes. onCreate wraps an AboutProgramScreen built
 * around this activity in a ComposableLambdaImpl and installs it with setContent. Both resume
 * hooks then call loadLicenseIfNeeded, passing the activity.
 */
package activities.about_program;

import app.about.AboutProgramScreen;
import app.about.AboutProgramViewModel;
import app.about.AboutScreen;
import app.about.AboutView;
import app.ad.ui.ActivityLambda;
import app.ui.ActivityExtrasFactory;
import app.ui.ThemedBaseActivity;
import app.ui.ViewModelStoreProvider;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

public final class AboutProgramActivity extends ThemedBaseActivity implements AboutScreen, AboutView {

    public final ViewModelLazy aboutViewModel;

    public AboutProgramActivity() {
        ActivityLambda provider = new ActivityLambda(this);
        this.aboutViewModel = new ViewModelLazy<>(
                Reflection.getOrCreateKotlinClass(AboutProgramViewModel.class),
                new ViewModelStoreProvider(this, 1),
                provider,
                new ActivityExtrasFactory(this, 1)
        );
    }

    @Override
    public final void onResumed() {
        super.onResumed();
        ((AboutProgramViewModel) this.aboutViewModel.getValue()).loadLicenseIfNeeded(this);
    }

    @Override
    public final void onResumeFlow() {
        super.onResumeFlow();
        // Skipped while the activity is finishing, so a closing screen starts no load. onResumed
        // has no such guard.
        if (!this.isFinishing()) {
            ((AboutProgramViewModel) this.aboutViewModel.getValue()).loadLicenseIfNeeded(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AboutProgramScreen screen = new AboutProgramScreen(this, 1);

        ComposableLambdaImpl lambda = new ComposableLambdaImpl(
                1959337393,
                true,
                screen
        );

        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) lambda);
    }

    public static final int NO_FLAGS = 0;
    public static long lastTimestamp;
}
