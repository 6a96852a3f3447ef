package app.ui3;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import register.PasswordMethod;
import register.RegisterUiState;
import ui.ItemList;

/**
 * Reducer of the register screen's password methods: marks the method of the given type as the
 * chosen one, and no other, and keeps every other field. Kind 2 is the method list's.
 */
public final class MethodSelection extends Lambda implements Function1 {
    public final String type;
    public final int kind;

    public MethodSelection(String type, int kind) {
        super(1);
        this.type = type;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object state) {
        RegisterUiState uiState = (RegisterUiState) state;
        Object[] values = uiState.passwordMethods.values;
        Object[] methods = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            PasswordMethod method = (PasswordMethod) values[i];
            methods[i] = new PasswordMethod(method.type, method.name, method.comment, Intrinsics.areEqual(method.type, type));
        }
        // Every mask bit but the password methods' (bit 14) keeps the current value.
        return RegisterUiState.copy(uiState, false, null, null, 0, null, null, 0, false, false, false, false, false,
                false, null, new ItemList(methods), null, null, false, false, false, 0L, null, null, null, null,
                33538047);
    }
}
