/*
 * Hosts the registration flow as Compose content over a RegisterViewModel, with a lifecycle-bound
 * job started in onCreate. The back press depends on the current page's ordinal and on whether the
 * user is logged in. A logged-in user steps back one page; otherwise the user either leaves
 * directly or is asked in an alert whether to abort. The screen declares it needs no session,
 * finishes on leaving once shouldFinish is set, and resets AppState.pendingTime on resume.
 */
package activities.register;

import app.ui.MultiActionClickListener;
import app.ui.ThemedBaseActivity;
import app.ui.ActivityExtrasFactory;
import app.ui.ViewModelStoreProvider;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;

import app.search.BackPressListener;
import app.search.ActivityCallbacks;

import register.ErrorHandlingContext;
import register.RegisterContent;
import register.RegisterUiState;
import register.RegisterViewModel;
import register.RegisterFactoryLambda;
import register.RegisterUriHandler;
import register.RegisterPage;
import register.ImportFieldUpdate;
import register.FinishClickListener;
import register.RepeatOnLifecycleJob;

import text2.StringUtils;

import app.flow.AppState;
import app.flow.AlertParams;

import app.resources2.StringResources;
import app.resources2.StyleIds;

import app.market.ArrayUtils;

public final class RegisterActivity extends ThemedBaseActivity implements ActivityCallbacks, BackPressListener {
    public static final int $stable;
    /**
     * Read only in onPreLeave; while it is false, onPreLeave does nothing.
     */
    public boolean shouldFinish;
    public final ViewModelLazy viewModelLazy;
    public final RegisterUriHandler uriHandler;

    static {
        $stable = 0;
    }

    public RegisterActivity() {
        RegisterFactoryLambda factory = new RegisterFactoryLambda(this);
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RegisterViewModel.class), new ViewModelStoreProvider(this, 5), factory, new ActivityExtrasFactory(this, 5));
        uriHandler = new RegisterUriHandler(this);
    }

    @Override
    public final void onResumed() {}

    @Override
    public final boolean isNeedSession() {
        return false;
    }

    @Override
    public final void onPreLeave() {
        if (shouldFinish) {
            finish();
        }
    }

    @Override
    public final int getThemeResId() {
        return StyleIds.ATheme_Background01;
    }

    @Override
    public final void onResumeFlow() {
        // pendingTime is zeroed only when the activity is not finishing, the user is logged in and
        // a positive time is pending, and this happens before super.onResumeFlow runs.
        if (!isFinishing() && AppState.isLoggedIn(this) && AppState.pendingTime > 0L) {
            AppState.pendingTime = 0L;
        }
        super.onResumeFlow();
    }

    @Override
    public final void showEmptyState() {}

    @Override
    public final void onBackPressed() {
        RegisterViewModel viewModel = (RegisterViewModel) viewModelLazy.getValue();
        // The ordinal indexes RegisterPage.pages, so the list has to follow ordinal order: at
        // ordinal 2 the previous page is pages.get(1).
        int ordinal = ((RegisterUiState) viewModel.uiStateFlow.getValue()).page.ordinal();
        if (AppState.isLoggedIn(this)) {
            // On page 0 a logged-in user's back press does nothing, and the activity stays open.
            if (ordinal >= 1) {
                RegisterPage previousPage = (RegisterPage) RegisterPage.pages.get(ordinal - 1);
                viewModel.updateUiState(new ImportFieldUpdate(previousPage, 0));
            }
        } else {
            RegisterPage firstPage = RegisterPage.INPUT_PHONE;
            if (ordinal == 0) {
                String phone = viewModel.filteredPhone;
                // Nothing entered or phone unchanged: leave without asking
                if (phone.length() == 0 || StringUtils.textEquals(viewModel.phonePrefix, phone, false)) {
                    finish();
                } else {
                    // An entered, changed phone brings up a confirmation; Stay has no listener, so
                    // only Exit acts, through FinishClickListener(this, 0).
                    Resources resources = getResources();
                    AlertParams params = new AlertParams();
                    params.flags = 2621472;
                    params.title = resources.getString(StringResources.nd_AbortRegistration);
                    params.positiveText = resources.getString(StringResources.Stay);
                    params.negativeText = resources.getString(StringResources.nd_Exit);
                    params.negativeListener = new FinishClickListener(this, 0);
                    showAlert(params);
                }
            } else {
                // On later pages the alert names the previous page in its message, and its
                // positive button hands the view model and that page to MultiActionClickListener;
                // at ordinal 2 the positive label reads DoInputCode instead of Stay.
                RegisterPage previousPage = (RegisterPage) RegisterPage.pages.get(ordinal - 1);
                Resources resources = getResources();
                AlertParams params = new AlertParams();
                params.flags = 2621472;
                params.title = resources.getString(StringResources.nd_AbortRegistration);
                params.positiveText = resources.getString(ordinal == 2 ? StringResources.DoInputCode : StringResources.Stay);
                params.message = resources.getString(previousPage.titleRes);
                params.positiveListener = new MultiActionClickListener(19, viewModel, previousPage);
                params.negativeText = resources.getString(StringResources.nd_Exit);
                // Exit here uses FinishClickListener(this, 1), a different variant from the one in
                // the first-page alert.
                params.negativeListener = new FinishClickListener(this, 1);
                showAlert(params);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is fetched once here and shared by the Compose content and the lifecycle
        // job.
        RegisterViewModel viewModel = (RegisterViewModel) viewModelLazy.getValue();
        RegisterContent content = new RegisterContent(this, viewModel);
        ComponentActivityKt.setContent(this, null, (kotlin.jvm.functions.Function2) new ComposableLambdaImpl(-1893331456, true, content));
        ErrorHandlingContext onError = new ErrorHandlingContext(0);
        // The job runs in lifecycleScope, with ErrorHandlingContext passed alongside it, so it is
        // cancelled when the activity is destroyed.
        ArrayUtils.launchWith(LifecycleOwnerKt.getLifecycleScope(this), onError, 0, new RepeatOnLifecycleJob(this, viewModel), 2);
    }

    @Override
    public final void onLoginMissing(String str) {}
}
