package app.ui3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import register.RegisterUiState;

/**
 * Reducer of the register screen's code field: writes the typed digits (non-digits already
 * removed) as the password and keeps every other field. Kind 3 is the code field's.
 */
public final class PhoneDigitsUpdate extends Lambda implements Function1 {
    public final String digits;
    public final int kind;

    public PhoneDigitsUpdate(String digits, int kind) {
        super(1);
        this.digits = digits;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        // Every mask bit but the password's (bit 4) keeps the current value.
        return RegisterUiState.copy((RegisterUiState) state, false, null, null, 0, digits, null, 0, false, false,
                false, false, false, false, null, null, null, null, false, false, false, 0L, null, null, null, null,
                33554415);
    }
}
