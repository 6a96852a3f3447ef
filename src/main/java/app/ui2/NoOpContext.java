/*
 * Shared singleton CoroutineContext.Key with no members of its own.
 */
package app.ui2;

import kotlin.coroutines.CoroutineContext;

public final class NoOpContext implements CoroutineContext.Key {
    public static final NoOpContext INSTANCE = new NoOpContext();

}
