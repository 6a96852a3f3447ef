/*
 * Coroutine body that hands a loaded list of payment methods to the payment methods screen, which
 * it reaches only through a WeakReference, so nothing happens if the activity is gone. The list
 * becomes the activity's cards array, with PaymentMethodListUtil.defaultState used when the list
 * is empty; loading is then marked finished and a visible dialog is dismissed. With no cards and a
 * false result flag the screen is refreshed. Otherwise the chooser is shown, or deferred through
 * pendingSystemUrl and pendingDialogFlag while the activity is paused.
 */
package app.ui;

import java.lang.ref.WeakReference;
import java.util.List;

import activities.PaymentMethodsActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class PaymentMethodsUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WeakReference activityRef;
    public final List methods;
    /**
     * Shared Ref cell whose element is read when the body runs, so a change made by the creator
     * before then is seen.
     */
    public final Ref.BooleanRef result;
    public final String comment;

    public PaymentMethodsUpdate(WeakReference weakReference, List list, Ref.BooleanRef booleanRef, String str, Continuation continuation) {
        super(2, continuation);
        this.activityRef = weakReference;
        this.methods = list;
        this.result = booleanRef;
        this.comment = str;
    }

    /**
     * create copies the captured values into a new instance bound to the given continuation, and
     * invoke runs that copy once with Unit.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaymentMethodsUpdate(this.activityRef, this.methods, this.result, this.comment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodsUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        PaymentMethodsActivity paymentMethodsActivity = (PaymentMethodsActivity) this.activityRef.get();
        if (paymentMethodsActivity != null) {
            AppIconEntry[] dividerWidth;
            if (this.methods.size() > 0) {
                dividerWidth = (AppIconEntry[]) this.methods.toArray(new AppIconEntry[0]);
            } else {
                dividerWidth = (AppIconEntry[]) PaymentMethodListUtil.defaultState.getValue();
            }
            boolean z = this.result.element;
            paymentMethodsActivity.loadingCards = false;
            paymentMethodsActivity.cards = dividerWidth;
            paymentMethodsActivity.dismissIfVisible();
            // Example: an empty methods list with an empty default and result false refreshes the
            // screen. The same case with result true still shows the chooser, with zero entries.
            if (!z && dividerWidth.length == 0) {
                paymentMethodsActivity.scheduleRefresh();
            } else {
                if (paymentMethodsActivity.paused) {
                    paymentMethodsActivity.pendingSystemUrl = this.comment;
                    paymentMethodsActivity.pendingDialogFlag = true;
                } else {
                    paymentMethodsActivity.pendingSystemUrl = null;
                    paymentMethodsActivity.showChooser(dividerWidth, z, this.comment);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
