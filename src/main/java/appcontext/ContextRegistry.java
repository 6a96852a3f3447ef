package appcontext;

/**
 * Where the crash upload finds its ContextStore; the first one set stays.
 */
public final class ContextRegistry {
    public static final ContextRegistry INSTANCE = new ContextRegistry();

    public ContextStore store;

    private ContextRegistry() {
    }
}
