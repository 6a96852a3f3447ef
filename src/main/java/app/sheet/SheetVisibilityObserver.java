/*
 * Coroutine body that checks once whether a modal sheet has come to rest with a visibility
 * different from the expected one. If so, it reports the actual visibility through onChange.
 * invoke builds a fresh copy through create and runs its body straight away. The body has no
 * suspension point, so it finishes within that call.
 */
package app.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class SheetVisibilityObserver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ModalBottomSheetState sheetState;
    public final boolean expected;
    public final Function1 onChange;

    /**
     * create copies all three captured values into each new instance; only the continuation
     * changes.
     */
    public SheetVisibilityObserver(ModalBottomSheetState modalBottomSheetState, boolean z, Function1 function1, Continuation continuation2) {
        super(2, continuation2);
        this.sheetState = modalBottomSheetState;
        this.expected = z;
        this.onChange = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        boolean z = this.expected;
        Function1 function1 = this.onChange;
        return new SheetVisibilityObserver(this.sheetState, z, function1, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SheetVisibilityObserver sheetVisibilityObserver = (SheetVisibilityObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sheetVisibilityObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result is a failure.
        ResultKt.throwOnFailure(obj);
        ModalBottomSheetState modalBottomSheetState = this.sheetState;
        // Once the sheet has settled, report a visibility that differs from the expected one
        if (modalBottomSheetState.getProgress() == 1.0f && modalBottomSheetState.getCurrentValue() == modalBottomSheetState.getTargetValue() && modalBottomSheetState.isVisible() != this.expected) {
            // Example: with expected true, progress 1.0 and both current and target Hidden,
            // isVisible is false, so onChange receives false. Mid-animation, with progress below
            // 1.0, nothing is reported.
            this.onChange.invoke(Boolean.valueOf(!this.expected));
        }
        return Unit.INSTANCE;
    }
}
