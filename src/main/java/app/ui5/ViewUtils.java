/*
 * Kotlin suspend lambda that runs once on the main activity with a route request, a rating and a
 * key/value pair. invoke builds a fresh copy through create and runs invokeSuspend directly, which
 * never suspends. It clears a prompt flag, records whether a payment key and value were given and
 * marks AppState initialized. Unless the activity is paused, it then picks one next step: a
 * refresh for a pending order, a permission dialog, payment selection, a Wi-Fi flag save or a
 * register prompt.
 */
package app.ui5;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ViewUtils extends SuspendLambda implements Function2<Object, Object, Object> {
    public final app.model.RatingInfo route;
    public final app.model.RouteRequest target;
    public final String key;
    public final String value;
    public final activities.MainActivity activity;

    public ViewUtils(activities.MainActivity activity, app.model.RouteRequest request, app.model.RatingInfo routeInfo, String key, String value, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.target = request;
        this.route = routeInfo;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies the captured arguments with the new continuation; the lambda's own result
        // is ignored and Unit returned.
        ViewUtils viewUtils = (ViewUtils) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;

        viewUtils.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ViewUtils(this.activity, this.target, this.route, this.key, this.value, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        activities.MainActivity callback;
        app.model.RouteRequest request;
        String existingKey;
        boolean hasPayment;
        app.model.RatingInfo rating;

        callback = this.activity;
        // A destroyed activity stops everything, including the AppState updates below.
        if (callback.destroyed) {
            return Unit.INSTANCE;
        }
        request = this.target;
        // Which flag is reset depends on whether a route request was supplied.
        if (request == null) {
            callback.promptShown = false;
        } else {
            callback.sentOrderRequest = false;
        }

        existingKey = this.key;
        String value;
        // Both key and value must be present
        if (existingKey != null && !existingKey.isEmpty() && (value = this.value) != null && !value.isEmpty()) {
            // AppState input is marked pending only when both strings are non-empty.
            app.flow.AppState.inputPending = true;
            hasPayment = true;
        } else {
            hasPayment = false;
        }
        // Set on every run that reaches here, paused or not.
        app.flow.AppState.initialized = true;
        if (!callback.paused) {
            callback.dismissIfVisible();
            if (app.flow.AppState.findPendingOrder(callback) != null) {
                callback.scheduleRefresh();
            } else {
                // When isEnabledB is set and showPermissionDialog returns false, the run ends
                // here.
                if (app.flow.DeviceConstants.isEnabledB && !callback.showPermissionDialog(null, 0, false, false)) {
                    return Unit.INSTANCE;
                }
                // A nonzero AppState timestamp takes priority over the payment, paid-wait and
                // plain-request branches.
                if (app.flow.AppState.timestamp != 0L) {
                    rating = this.route;
                    if (request == null) {
                        return Unit.INSTANCE;
                    }
                    // Without a bottom panel the activity refreshes instead of selecting a payment
                    // method.
                    if (callback.bottomPanel == null) {
                        callback.dismissIfVisible();
                        callback.scheduleRefresh();
                    } else {
                        callback.selectPaymentMethod(request, rating);
                    }
                } else if (hasPayment) {
                    // Bit 0 is set at most once and only on Wi-Fi. For flags 6 it becomes 7, and
                    // the |= updates AppState.flags before the new value is stored under flags1.
                    if ((app.flow.AppState.flags & 1L) == 0L && app.flow.AppState.isOnWifi(callback)) {
                        app.search.PreferenceStore.putLong2(app.flow.AppState.flags |= 1L, callback, "flags1");
                    }
                } else if (app.flow.AppState.isPaidWaitActive(callback)) {
                    // Paid-wait with no selected city does nothing.
                    if (app.flow.AppState.selectedCity != null) {
                        callback.showRegisterPrompt(null, false);
                    }
                } else if (request == null) {
                    callback.scheduleRefresh();
                } else {
                    if (callback.bottomPanel == null) {
                        callback.dismissIfVisible();
                        callback.scheduleRefresh();
                    } else {
                        callback.selectPaymentMethod(request, this.route);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
