/*
 * Builds a RegisterViewModel from a SavedStateHandle for the captured activity. It first resolves
 * an application-scoped context. It then assembles a StateHolderAdapter from a DispatchLambda over
 * that context, a deserializer and four shared flows taken from PaymentUtils. It also assembles a
 * RegisterRepository from the shared client, config, options and state flow held in AppState.
 * Finally it passes the handle, adapter, repository and a new TileCacheManager over the same
 * context to the view model.
 */
package register;

import activities.register.RegisterActivity;
import android.app.Application;
import android.content.Context;
import androidx.lifecycle.SavedStateHandle;
import app.search.PaymentUtils;
import app.cache.TileCacheManager;
import app.ui.DispatchLambda;
import app.flow.AppState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegisterViewModelFactory extends Lambda implements Function1 {
    public final RegisterActivity activity;

    public RegisterViewModelFactory(RegisterActivity registerActivity) {
        super(1);
        this.activity = registerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        SavedStateHandle savedStateHandle = (SavedStateHandle) obj;
        RegisterActivity registerActivity = this.activity;
        Context context = registerActivity;
        // The application context outlives the activity, so the objects built below do not keep a
        // destroyed activity alive.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            // With no application context, the activity itself is kept only if it is an
            // Application; otherwise getApplication() is used.
            if (!(context instanceof Application)) {
                context = registerActivity.getApplication();
            }
        } else {
            context = applicationContext;
        }
        StateHolderAdapter stateHolderAdapter = new StateHolderAdapter(
                new DispatchLambda(context, 6),
                PaymentUtils.getDeserializer(),
                (kotlinx.coroutines.flow.MutableSharedFlow) PaymentUtils.valueFlowLazy.getValue(),
                (kotlinx.coroutines.flow.MutableSharedFlow) PaymentUtils.snapshotFlow.getValue(),
                (kotlinx.coroutines.flow.MutableSharedFlow) PaymentUtils.loginFlowLazy.getValue(),
                (kotlinx.coroutines.flow.MutableSharedFlow) PaymentUtils.emitFlowLazy.getValue()
        );
        RegisterRepository repository = new RegisterRepository(
                AppState.sharedClient,
                AppState.sharedConfig,
                AppState.sharedOptions,
                (kotlinx.coroutines.flow.Flow) AppState.sharedStateFlow.getValue()
        );
        // The same resolved context goes to both the DispatchLambda and the TileCacheManager.
        return new RegisterViewModel(savedStateHandle, stateHolderAdapter, repository, new TileCacheManager(context));
    }
}
