package app.registry;

/**
 * The process-wide registry that RegistryHolder makes once.
 */
public final class Registry {
}
