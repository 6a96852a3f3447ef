package app.ui5;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

/**
 * The deferred click of a DebouncedClickListener: waits out the rest of the window, then clicks
 * again if the view still shows.
 */
public final class VisibilityPoller extends SuspendLambda implements Function2<Object, Object, Object> {
    /** A kotlin.time.Duration as its raw long. */
    public final long remaining;
    public final View view;
    public final DebouncedClickListener listener;
    public int label;

    public VisibilityPoller(long remaining, View view, DebouncedClickListener listener, Continuation completion) {
        super(2, completion);
        this.remaining = remaining;
        this.view = view;
        this.listener = listener;
    }

    /**
     * Whole milliseconds, rounded up, of a raw Duration: nanoseconds shifted left by one, or
     * milliseconds shifted left by one with the low bit set.
     */
    public static long toMillisCeil(long rawDuration) {
        long value = rawDuration >> 1;
        if ((rawDuration & 1L) != 0L) {
            return value;
        }
        return (value + 999_999L) / 1_000_000L;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new VisibilityPoller(remaining, view, listener, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((VisibilityPoller) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (DelayKt.delay(toMillisCeil(remaining), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The window is over, so the click goes through once this job no longer blocks it.
        listener.job = null;
        if (view.isShown()) {
            listener.onClick(view);
        }
        return Unit.INSTANCE;
    }
}
