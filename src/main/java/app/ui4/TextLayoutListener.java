/*
 * A one-argument text callback whose behaviour depends on the mode, with resultState shared
 * between modes. Mode 0 receives each TextLayoutResult, stores it in resultState and forwards it.
 * Any other mode receives an Offset and, when a layout is stored, forwards the character offset at
 * that position; before the first layout arrives such events are dropped.
 */
package app.ui4;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.text.TextLayoutResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.jvm.OffsetJvm;
import app.jvm.TextLayoutResultJvm;

public final class TextLayoutListener extends Lambda implements Function1 {
    public final int mode;
    public final MutableState resultState;
    public final Function1 callback;

    public TextLayoutListener(MutableState mutableState, Function1 function1, int i) {
        super(1);
        this.mode = i;
        this.resultState = mutableState;
        this.callback = function1;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        Unit b = Unit.INSTANCE;
        int i = this.mode;
        Function1 function1 = this.callback;
        MutableState mutableState = this.resultState;
        switch (i) {
            case 0:
                TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
                mutableState.setValue(textLayoutResult);
                function1.invoke(textLayoutResult);
                return b;
            default:
                long j = OffsetJvm.unbox_impl(((Offset) obj));
                TextLayoutResult textLayoutResult2 = (TextLayoutResult) mutableState.getValue();
                if (textLayoutResult2 != null) {
                    // getOffsetForPosition maps the unboxed position to a character offset, so the
                    // callback receives that offset rather than the layout.
                    function1.invoke(TextLayoutResultJvm.getOffsetForPosition_k_4lQ0M(textLayoutResult2, j));
                }
                return b;
        }
    }
}
