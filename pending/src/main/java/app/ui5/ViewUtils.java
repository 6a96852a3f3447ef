package app.ui5;

/**
 * Runs one pass of the start-up checks against the activity. Each invoke builds a new copy through
 * create, so the final fields are never shared between runs.
 */
public final class ViewUtils extends v8.nul implements a9.new_ {
    public final app.model.RatingInfo route;
    public final app.model.RouteRequest target;
    public final String key;
    public final String value;
    public final activities.MainActivity activity;

    public ViewUtils(activities.MainActivity activity, app.model.RouteRequest request, app.model.RatingInfo routeInfo, String key, String value, t8.new_ continuation) {
        super(2, continuation);
        this.activity = activity;
        this.target = request;
        this.route = routeInfo;
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ViewUtils viewUtils = (ViewUtils) create((r9.com8) scope, (t8.new_) continuation);
        p8.Byte unit = p8.Byte.a;

        viewUtils.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final t8.new_ create(Object scope, t8.new_ continuation) {
        return new ViewUtils(this.activity, this.target, this.route, this.key, this.value, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.Byte.u(result);

        activities.MainActivity callback;
        app.model.RouteRequest request;
        String existingKey;
        boolean hasPayment;
        app.model.RatingInfo rating;

        callback = this.activity;
        // Once the activity is destroyed, nothing is touched.
        if (callback.destroyed) {
            return p8.Byte.a;
        }
        request = this.target;
        // Only one flag is cleared, chosen by whether a request came in.
        if (request == null) {
            callback.promptShown = false;
        } else {
            callback.sentOrderRequest = false;
        }

        existingKey = this.key;
        String value;
        // Both key and value must be present
        if (existingKey != null && !existingKey.isEmpty() && (value = this.value) != null && !value.isEmpty()) {
            app.flow.AppState.inputPending = true;
            hasPayment = true;
        } else {
            hasPayment = false;
        }
        // This is set on every pass that gets here, even when the activity is paused and nothing
        // below runs.
        app.flow.AppState.initialized = true;
        if (!callback.paused) {
            callback.dismissIfVisible();
            // A pending order wins over every other branch.
            if (app.flow.AppState.findPendingOrder(callback) != null) {
                callback.scheduleRefresh();
            } else {
                // If the permission dialog returns false, the pass ends here.
                if (app.flow.DeviceConstants.isEnabledB && !callback.showPermissionDialog(null, 0, false, false)) {
                    return p8.Byte.a;
                }
                // With a nonzero timestamp a request is required. Without a bottom panel, a
                // refresh is scheduled in place of payment selection.
                if (app.flow.AppState.timestamp != 0L) {
                    rating = this.route;
                    if (request == null) {
                        return p8.Byte.a;
                    }
                    if (callback.bottomPanel == null) {
                        callback.dismissIfVisible();
                        callback.scheduleRefresh();
                    } else {
                        callback.selectPaymentMethod(request, rating);
                    }
                } else if (hasPayment) {
                    if ((app.flow.AppState.flags & 1L) == 0L && app.flow.AppState.isOnWifi(callback)) {
                        // The bit is set before the write, so the stored value includes it: flags
                        // 4 is stored as 5. This only happens while the bit is clear and only on
                        // Wi-Fi.
                        app.search.PreferenceStore.putLong2(app.flow.AppState.flags |= 1L, callback, "flags1");
                    }
                } else if (app.flow.AppState.isPaidWaitActive(callback)) {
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
        return p8.Byte.a;
    }
}
