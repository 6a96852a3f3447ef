package app.sheet;

import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.material.ModalBottomSheetValue;

import a9.for_;
import p8.Byte;
import r9.com8;
import v8.nul;

public final class SheetVisibilityObserver extends nul implements a9.new_ {

    public final ModalBottomSheetState sheetState;
    public final boolean expected;
    public final for_ onChange;

    public SheetVisibilityObserver(ModalBottomSheetState modalBottomSheetState, boolean z, for_ function1, t8.new_ continuation2) {
        super(2, continuation2);
        this.sheetState = modalBottomSheetState;
        this.expected = z;
        this.onChange = function1;
    }

    @Override
    public final t8.new_ create(Object obj, t8.new_ continuation2) {
        boolean z = this.expected;
        for_ function1 = this.onChange;
        // Copies the captured state and callback into a new instance bound to the given
        // continuation; obj is not kept.
        return new SheetVisibilityObserver(this.sheetState, z, function1, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SheetVisibilityObserver sheetVisibilityObserver = (SheetVisibilityObserver) create((com8) obj, (t8.new_) obj2);
        Byte unit = Byte.a;
        // The body never suspends, so it finishes before this returns, and the result is always
        // Unit.
        sheetVisibilityObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b9.Byte.u(obj);
        ModalBottomSheetState modalBottomSheetState = this.sheetState;
        // Once the sheet has settled, report a visibility that differs from the expected one
        if (((Number) modalBottomSheetState.b.k.getValue()).floatValue() == 1.0f && modalBottomSheetState.c() == ((ModalBottomSheetValue) modalBottomSheetState.b.h.getValue()) && modalBottomSheetState.f() != this.expected) {
            // Reports the negation of expected, so the callback fires only when the settled state
            // disagrees and never echoes the expected value back.
            this.onChange.invoke(Boolean.valueOf(!this.expected));
        }
        return Byte.a;
    }
}
