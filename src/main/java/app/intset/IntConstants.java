package app.intset;

/**
 * Loading the class creates one instance that nothing keeps.
 */
public final class IntConstants
{
    // Creates one instance when the class is loaded
    static {
        new IntConstants();
    }
}
