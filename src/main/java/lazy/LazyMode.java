package lazy;

/**
 * How a {@link LazyValue} guards its initializer: SYNCHRONIZED runs it once under a lock,
 * PUBLICATION lets racing threads run it and keeps the first result, NONE does no locking.
 */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
