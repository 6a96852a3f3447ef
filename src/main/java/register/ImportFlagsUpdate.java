/*
 * Function1 that returns a copy of a RegisterUiState built from a long given at construction. Kind
 * 0 passes value != 0 as the first boolean argument of copy, so 0 gives false and any other number
 * gives true. Any other kind passes value unchanged as the long argument, with a different final
 * mask.
 */
package register;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImportFlagsUpdate extends Lambda implements Function1 {
    public final int kind;
    public final long value;

    public ImportFlagsUpdate(int i, long j) {
        super(1);
        this.kind = i;
        this.value = j;
    }

    public final RegisterUiState update(RegisterUiState uiState) {
        switch (kind) {
            case 0:
                // For example, a value of 5000 gives true here, while 0 gives false.
                return RegisterUiState.copy(uiState, this.value != 0L, null, null, 0, null, null, 0, false, false, false, false, false, false, null, null, null, null, false, false, false, 0L, null, null, null, null, 33554430);
            default:
                return RegisterUiState.copy(uiState, false, null, null, 0, null, null, 0, false, false, false, false, false, false, null, null, null, null, false, false, false, this.value, null, null, null, null, 32505855);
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
