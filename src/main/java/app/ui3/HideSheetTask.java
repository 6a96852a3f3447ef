/*
 * Hand-written state machine of a one-step suspend lambda. invoke makes a fresh copy bound to the
 * sheet and runs invokeSuspend. That calls SheetState.hide and either finishes at once or returns
 * the suspended marker and finishes when resumed.
 */
package app.ui3;

import androidx.compose.material3.SheetState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that hides the bottom sheet, with its animation, and completes once it is
 * hidden.
 */
public final class HideSheetTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SheetState sheetState;
    public int label;

    public HideSheetTask(SheetState sheetState, Continuation completion) {
        super(2, completion);
        this.sheetState = sheetState;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new HideSheetTask(sheetState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((HideSheetTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before hide is called, so a resume after suspension enters case 1
                // instead of calling hide a second time.
                label = 1;
                if (sheetState.hide(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Resumed after hide. A failed or cancelled hide is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means the state machine was resumed out of order.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
