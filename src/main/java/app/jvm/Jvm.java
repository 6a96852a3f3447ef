package app.jvm;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

/**
 * Looks up library members by their JVM names. Kotlin gives the members that take or return an
 * inline class (Color, Dp, TextUnit …) names with a hyphen (padding-qDBjuR0, set-impl), which Java
 * source can't spell; the *Jvm classes beside this one call them through method handles.
 */
final class Jvm {

    private static final MethodHandles.Lookup LOOKUP = MethodHandles.publicLookup();

    static MethodHandle find(Class<?> owner, String name, Class<?> returnType, Class<?>... parameterTypes) {
        try {
            return LOOKUP.findStatic(owner, name, MethodType.methodType(returnType, parameterTypes));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(owner.getName() + "." + name, e);
        }
    }

    static MethodHandle findVirtual(Class<?> owner, String name, Class<?> returnType, Class<?>... parameterTypes) {
        try {
            return LOOKUP.findVirtual(owner, name, MethodType.methodType(returnType, parameterTypes));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(owner.getName() + "." + name, e);
        }
    }

    /** A constructor, synthetic ones included (Kotlin's default-argument constructors are). */
    static MethodHandle findConstructor(Class<?> owner, Class<?>... parameterTypes) {
        try {
            return LOOKUP.findConstructor(owner, MethodType.methodType(void.class, parameterTypes));
        } catch (ReflectiveOperationException e) {
            throw new LinkageError(owner.getName() + ".<init>", e);
        }
    }

    /** Throws t unchanged (checked or not): the called member's own exception reaches the caller. */
    static RuntimeException rethrow(Throwable t) {
        Jvm.<RuntimeException>sneakyThrow(t);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    private Jvm() {
    }
}
