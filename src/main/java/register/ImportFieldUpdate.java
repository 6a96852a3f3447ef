/*
 * Function1 that maps a RegisterUiState to a copy in which the RegisterPage given at construction
 * takes one slot. Both kind values run exactly the same copy call, so kind changes nothing about
 * the result.
 */
package register;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImportFieldUpdate extends Lambda implements Function1 {
    public final int kind;
    public final RegisterPage throwable;

    public ImportFieldUpdate(RegisterPage registerPage, int i) {
        super(1);
        this.kind = i;
        this.throwable = registerPage;
    }

    public final RegisterUiState update(RegisterUiState uiState) {
        switch (kind) {
            case 0:
                // Apart from the source state, this.throwable is the only non-default argument
                // passed to copy. The other nulls, zeros and falses sit with the trailing mask
                // that copy receives.
                return RegisterUiState.copy(uiState, false, null, null, 0, null, null, 0, false, false, false, false, false, false, this.throwable, null, null, null, false, false, false, 0L, null, null, null, null, 33546239);
            default:
                return RegisterUiState.copy(uiState, false, null, null, 0, null, null, 0, false, false, false, false, false, false, this.throwable, null, null, null, false, false, false, 0L, null, null, null, null, 33546239);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return update((RegisterUiState) obj);
            default:
                return update((RegisterUiState) obj);
        }
    }
}
