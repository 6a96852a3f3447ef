/*
 * Forwards input events to a two-argument callback according to kind. Kind 0 passes a text field's
 * text and selection, and every other kind passes a pointer change with its position delta and
 * then consumes it.
 */
package ad_edit.ui;

import app.jvm.OffsetJvm;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.jvm.TextFieldValueJvm;

public final class InputEventForwarder extends Lambda implements Function1 {
    public final int kind;
    public final Function2 callback;

    public InputEventForwarder(Function2 function2, int i) {
        super(1);
        this.kind = i;
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Function2 function2 = this.callback;
        switch (i) {
            case 0:
                // Example: "hello" (5 characters) is forwarded together with its selection range,
                // while a 12-character text produces no callback at all.
                TextFieldValue value = (TextFieldValue) p0;
                String str = value.getAnnotatedString().getText();
                // Input longer than 11 characters is ignored.
                if (str.length() <= 11) {
                    function2.invoke(str, app.jvm.TextRangeJvm.box_impl(TextFieldValueJvm.getSelection_d9O1mEE(value)));
                    break;
                }
                break;
            default:
                PointerInputChange change = (PointerInputChange) p0;
                function2.invoke(change, OffsetJvm.box_impl(PointerEventKt.positionChange(change)));
                // Consuming after the callback marks the change as handled, so later pointer
                // handlers that check consumption ignore it.
                change.consume();
                break;
        }
        return unit;
    }
}
