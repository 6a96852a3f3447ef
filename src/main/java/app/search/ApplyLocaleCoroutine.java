/*
 * Coroutine body that applies a locale to the main screen. It looks up the activity through the
 * weak reference in WeakActivityRef. It acts only if that activity still exists and
 * TextStyles.fillMode equals the captured page number. It then sets AppState.currentLocale and
 * passes 0 (Android's View.VISIBLE) for two views of the map's address search controller. create
 * copies the reference and locale into a fresh instance, and invoke runs the body straight through
 * without suspending.
 */
package app.search;

import activities.MainActivity;

import kotlin.jvm.functions.Function2;

import app.ui.AddressSearchController;
import app.ui.AppUtils;
import app.ui.TextStyles;
import app.flow.AppState;
import app.flow.DeviceConstants;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import java.util.Locale;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplyLocaleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WeakActivityRef ref;
    public final Locale locale;

    public ApplyLocaleCoroutine(WeakActivityRef ref, Locale locale, Continuation completion) {
        super(2, completion);
        this.ref = ref;
        this.locale = locale;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ApplyLocaleCoroutine(this.ref, this.locale, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ApplyLocaleCoroutine coroutine = (ApplyLocaleCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WeakActivityRef ref = this.ref;
        ActivityHost activityHost = (ActivityHost) ref.activityRef.get();
        if (activityHost != null) {
            MainActivity mainActivity = (MainActivity) activityHost;
            // When fillMode differs from the page number, the whole update is skipped, including
            // the AppState locale.
            if (TextStyles.fillMode == ref.pageNumber) {
                Locale locale = this.locale;
                // A null locale falls back to DeviceConstants.russianLocale, the same default
                // LocaleHolder uses.
                if (locale == null) {
                    locale = DeviceConstants.russianLocale;
                }
                AppState.currentLocale = locale;
                AddressSearchController addressSearchController = mainActivity.mapController;
                // mapController may be null; the locale has already been stored in AppState by
                // then, so only the view changes are skipped.
                if (addressSearchController != null) {
                    AppUtils.setVisibilityIfChanged(0, addressSearchController.clearButtonContainer);
                    AppUtils.setVisibilityIfChanged(0, addressSearchController.addressContainer4);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
