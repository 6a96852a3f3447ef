package lazy;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A value computed by its initializer on the first {@link #getValue()}, then kept.
 */
public final class LazyValue implements Lazy<Object>, java.io.Serializable {
    private static final Object UNSET = new Object();

    public final LazyMode mode;
    private Function0 initializer;
    private final AtomicReference<Object> value = new AtomicReference<>(UNSET);

    public LazyValue(LazyMode mode, Function0 initializer) {
        this.mode = mode;
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = value.get();
        if (current != UNSET) {
            return current;
        }
        switch (mode) {
            case SYNCHRONIZED:
                synchronized (this) {
                    current = value.get();
                    if (current == UNSET) {
                        current = initializer.invoke();
                        value.set(current);
                        initializer = null;
                    }
                }
                return current;
            case PUBLICATION: {
                Function0 init = initializer;
                if (init != null) {
                    Object computed = init.invoke();
                    if (value.compareAndSet(UNSET, computed)) {
                        initializer = null;
                    }
                }
                return value.get();
            }
            default:
                current = initializer.invoke();
                value.set(current);
                initializer = null;
                return current;
        }
    }

    @Override
    public boolean isInitialized() {
        return value.get() != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
