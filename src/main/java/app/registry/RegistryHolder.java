/*
 * Holds one shared Registry, created when the class is initialised.
 */
package app.registry;

public abstract class RegistryHolder
{
    public static final Registry holder = new Registry();
}
