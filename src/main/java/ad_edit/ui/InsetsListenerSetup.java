/*
 * Coroutine body that installs an InsetsListener on one view, giving it the left, top and right
 * values and the three MutableIntState holders it was built with. create copies every captured
 * value into a new instance bound to the given continuation, and invoke runs that copy at once.
 * invokeSuspend finishes in one step without suspending and returns Unit.
 */
package ad_edit.ui;

import android.view.View;

import androidx.compose.runtime.MutableIntState;
import androidx.core.view.ViewCompat;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InsetsListenerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int left;
    public final MutableIntState leftState;
    public final int right;
    public final MutableIntState rightState;
    public final int top;
    public final MutableIntState topState;
    public final View view;

    public InsetsListenerSetup(View view, int left, int top, int right, MutableIntState leftState, MutableIntState topState, MutableIntState rightState, Continuation completion) {
        super(2, completion);
        this.view=view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.leftState = leftState;
        this.topState = topState;
        this.rightState = rightState;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new InsetsListenerSetup(this.view, this.left, this.top, this.right, this.leftState, this.topState, this.rightState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope must be an CoroutineScope and completion a Continuation, or the casts throw
        // ClassCastException.
        return ((InsetsListenerSetup)create(((CoroutineScope)scope), (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object oriResult) {
        // Rethrows if the coroutine was resumed with a failure, before any listener is set.
        ResultKt.throwOnFailure(oriResult);
        InsetsListener looper = new InsetsListener(this.left, this.top, this.right, this.leftState, this.topState, this.rightState);
        // Replaces whatever insets listener the view had before.
        ViewCompat.setOnApplyWindowInsetsListener(this.view, looper);
        return Unit.INSTANCE;
    }
}
