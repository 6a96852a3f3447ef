/*
 * Produces a copy of a RegisterUiState with new page, item list, snackbar message, a boolean and a
 * long, taking all other values from the copy call's defaults. The three values come from Ref
 * holders that are read at invoke time. Changes made to those refs after construction but before
 * updateUiState runs this function are therefore still applied.
 */
package register;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import ui.ItemList;

public final class ResultStateUpdate extends Lambda implements Function1 {
    public final Ref.ObjectRef typeState;
    public final Ref.ObjectRef itemsState;
    public final Ref.ObjectRef durationState;
    public final boolean resetPending;
    public final long timeoutMillis;

    public ResultStateUpdate(Ref.ObjectRef typeRef, Ref.ObjectRef itemsRef, Ref.ObjectRef durationRef, boolean z, long j) {
        super(1);
        this.typeState = typeRef;
        this.itemsState = itemsRef;
        this.durationState = durationRef;
        this.resetPending = z;
        this.timeoutMillis = j;
    }

    @Override
    public final Object invoke(Object obj) {
        RegisterUiState it = (RegisterUiState) obj;
        // The refs must hold a RegisterPage, an ItemList and a SnackbarMessageID, or null; any
        // other type fails at these casts. resetPending and timeoutMillis fill the boolean and
        // long slots next to them.
        return RegisterUiState.copy(it, false, null, null, 0, null, null, 0, false, false, false, false, false, false, (RegisterPage) this.typeState.element, (ItemList) this.itemsState.element, (SnackbarMessageID) this.durationState.element, null, false, this.resetPending, false, this.timeoutMillis, null, null, null, null, 32182015);
    }
}
