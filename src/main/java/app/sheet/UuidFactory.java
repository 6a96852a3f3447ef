/*
 * Shared zero-argument factory that returns a new random UUID from UUID.randomUUID on every call;
 * its constructor forwards arity 0.
 */
package app.sheet;

import java.util.UUID;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class UuidFactory extends Lambda implements Function0 {

    public static final UuidFactory instance = new UuidFactory(0);

    @Override
    public final Object invoke() {
        return UUID.randomUUID();
    }

    public UuidFactory(int i) {
        super(i);
    }
}
