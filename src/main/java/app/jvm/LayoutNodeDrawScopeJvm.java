package app.jvm;

import java.lang.invoke.MethodHandle;

/**
 * Calls the members of androidx.compose.ui.node.LayoutNodeDrawScope whose JVM names (Kotlin's mangled names) Java can't spell.
 */
public final class LayoutNodeDrawScopeJvm {

    private static final MethodHandle TOPX_0680J_4 = Jvm.findVirtual(androidx.compose.ui.node.LayoutNodeDrawScope.class, "toPx-0680j_4", float.class, float.class);

    public static float toPx_0680j_4(androidx.compose.ui.node.LayoutNodeDrawScope receiver, float p0) {
        try {
            return (float) TOPX_0680J_4.invokeExact(receiver, p0);
        } catch (Throwable t) {
            throw Jvm.rethrow(t);
        }
    }

    private LayoutNodeDrawScopeJvm() {
    }
}
