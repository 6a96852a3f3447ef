package app.ui2;

import context.ContextKey;

/**
 * Stateless; the shared INSTANCE can be used everywhere.
 */
public final class NoOpContext implements ContextKey {
    public static final NoOpContext INSTANCE = new NoOpContext();

}
