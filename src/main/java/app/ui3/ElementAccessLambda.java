/*
 * One-argument function whose kind picks the job: kind 0 maps a CitiesState to a copy carrying the
 * stored index, kind 1 maps a RegisterUiState to a copy carrying a SnackbarMessageID for that
 * index, and any other kind unboxes a Number and then always throws IndexOutOfBoundsException.
 */
package app.ui3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import register.RegisterUiState;
import register.SnackbarMessageID;

public final class ElementAccessLambda extends Lambda implements Function1 {
    public final int kind;
    public final int index;

    /**
     * The index comes first and the kind second, the reverse of the field order; swapping them
     * selects a different branch.
     */
    public ElementAccessLambda(int index, int kind) {
        super(1);
        this.kind = kind;
        this.index = index;
    }

    /**
     * Never returns normally; the Object return type lets invoke return its call.
     */
    public final Object throwOutOfBounds() {
        int kind = this.kind;
        int index = this.index;
        switch (kind) {
            // Kind 2 names a collection; every other kind reaching here names a sequence, so kind
            // 3 with index 5 gives "Sequence doesn't contain element at index 5."
            case 2:
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
            default:
                throw new IndexOutOfBoundsException("Sequence doesn't contain element at index " + index + ".");
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The index goes in the argument slot that ScrollListUpdater fills with a
                // position.
                return CitiesState.copy((CitiesState) obj, null, 0.0F, false, null, null, this.index, 0, null, 0, 0, null, false, false, false, false, false, false, false, false, false, false, false, null, false, false, false, null, 268435423);
            case 1:
                RegisterUiState copy = (RegisterUiState) obj;
                // Empty arrays give the snackbar message no format arguments.
                int[] formatArgsId = new int[0];
                String[] formatArgsString = new String[0];
                return RegisterUiState.copy(copy, false, null, null, 0, null, null, 0, false, false, false, false, false, false, null, null, new SnackbarMessageID(this.index, formatArgsId, formatArgsString), null, false, false, false, 0L, null, null, null, null, 33521663);
            default:
                break;
        }
        ((Number) obj).intValue();
        return throwOutOfBounds();
    }
}
