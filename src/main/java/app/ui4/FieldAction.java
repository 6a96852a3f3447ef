/*
 * Single-argument callbacks whose branch is chosen by the kind fixed at construction, with three
 * shared instances. Kind 0 makes a FocusProperties receiver unfocusable, and
 * OutlinedTextFieldLayout uses this on its clickable row. Any kind other than 0 and 1 draws the
 * receiver's content unchanged.
 */
package app.ui4;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.LayoutNodeDrawScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FieldAction extends Lambda implements Function1 {

    public final int kind;

    public FieldAction(int kind) {
        super(1);
        this.kind = kind;
    }

    public static final FieldAction clearFocus = new FieldAction(0);
    public static final FieldAction onBooleanChanged = new FieldAction(1);
    public static final FieldAction drawContent = new FieldAction(2);

    @Override
    public final Object invoke(Object $this$focusProperties) {
        Object result = kotlin.Unit.INSTANCE;
        // Any kind other than 0 and 1 falls to default, which casts the argument to
        // LayoutNodeDrawScope, so a different draw scope type fails the cast.
        switch (this.kind) {
            case 0:
                ((FocusProperties) $this$focusProperties).setCanFocus(false);
                break;
            case 1:
                ((java.lang.Boolean) $this$focusProperties).booleanValue();
                break;
            default:
                LayoutNodeDrawScope drawScope = (LayoutNodeDrawScope) (ContentDrawScope) $this$focusProperties;
                drawScope.drawContent();
                break;
        }
        return result;
    }
}
