package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.semantics.Role whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class RoleJvm {

    private static final MethodHandle BOX_IMPL = Jvm.find(androidx.compose.ui.semantics.Role.class, "box-impl", androidx.compose.ui.semantics.Role.class, int.class);

    public static androidx.compose.ui.semantics.Role box_impl(int p0) {
        try {
            return (androidx.compose.ui.semantics.Role) BOX_IMPL.invokeExact(p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private RoleJvm() {
    }
}
